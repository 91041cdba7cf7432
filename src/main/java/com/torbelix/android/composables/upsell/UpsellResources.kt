/*
 * Groups drawable and string resource ids for an upsell's image and text.
 */
package com.torbelix.android.composables.upsell

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Only titleHeader, subtitle2 and subtitle3 may be null.
 */
data class UpsellResources(
    @DrawableRes val image: Int,
    @StringRes val titleHeader: Int?,
    @StringRes val title: Int,
    @StringRes val subtitle1: Int,
    @StringRes val subtitle2: Int?,
    @StringRes val subtitle3: Int?
)
