/*
 * Holds a bottom bar item's drawable icon and optional accessibility description string resource.
 */
package com.torbelix.android.composables.commons.bottombar

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class BottomBarItemRes(
    @DrawableRes
    val icRes: Int,
    @StringRes
    val contentDescription: Int?
)
