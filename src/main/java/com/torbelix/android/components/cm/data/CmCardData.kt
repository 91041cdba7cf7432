package com.torbelix.android.components.cm.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Card variant of CmData; every resource id goes straight to the base.
 */
class CmCardData(
    @DrawableRes headerImage: Int,
    @StringRes title: Int,
    @StringRes body: Int,
    @StringRes positiveText: Int,
    @StringRes negativeText: Int,
): CmData(
    headerImage = headerImage,
    title = title,
    body = body,
    positiveText = positiveText,
    negativeText = negativeText,
)
