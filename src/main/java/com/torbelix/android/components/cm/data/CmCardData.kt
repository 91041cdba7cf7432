/*
 * Card form of CmData: passes its drawable and four string resource IDs on as header image, title,
 * body and both button texts.
 */
package com.torbelix.android.components.cm.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

class CmCardData(
    @DrawableRes cardDrawable: Int,
    @StringRes uiLabel: Int,
    @StringRes uiDescr: Int,
    @StringRes uiLabelPass: Int,
    @StringRes uiLabelDeny: Int,
): CmData(
    headerImage = cardDrawable,
    title = uiLabel,
    body = uiDescr,
    positiveText = uiLabelPass,
    negativeText = uiLabelDeny,
)
