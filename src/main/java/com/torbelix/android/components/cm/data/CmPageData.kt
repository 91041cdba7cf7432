/*
 * Page form of CmData: forwards the five shared resource IDs and adds a header text resource plus
 * closeable and muteable flags.
 */
package com.torbelix.android.components.cm.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

class CmPageData (
    @DrawableRes headerImage: Int,
    title: Int,
    @StringRes body: Int,
    @StringRes positiveText: Int,
    @StringRes negativeText: Int,
    @StringRes val headerText: Int,
    val closeable: Boolean,
    val muteable: Boolean,
): CmData(
    headerImage = headerImage,
    title = title,
    body = body,
    positiveText = positiveText,
    negativeText = negativeText,
)
