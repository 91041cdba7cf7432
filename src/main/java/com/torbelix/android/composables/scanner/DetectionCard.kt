/*
 * Shows a card with a scanned QR detection text and two actions, sliding in or out as that text
 * appears or clears. DetectionCard hides itself when the text is null or empty. Otherwise it shows
 * a title, the text cut to two lines, and Cancel and Open buttons. Cancel calls cancelDetection,
 * and Open passes the current text to openDetection. DetectionCardButton draws each action, and
 * all sizes and labels come from resources.
 */
package com.torbelix.android.composables.scanner

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow

import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.qrCodeScannerType

@Composable
fun DetectionCard(modifier: Modifier = Modifier, detectionText: String?, cancelDetection: () -> Unit, openDetection: (String) -> Unit) {

    // A null or empty string hides the card, and changes in this flag animate it in and out.
    AnimatedVisibility(visible = !detectionText.isNullOrEmpty(), modifier = modifier) {

        // The card gets side and bottom margins but no top margin.
        Card(
            modifier = Modifier.padding(
                start = dimensionResource(R.dimen.detection_card_margin_horizontal),
                end = dimensionResource(R.dimen.detection_card_margin_horizontal),
                bottom = dimensionResource(R.dimen.card_component_separator)
            ),
            shape = RoundedCornerShape(dimensionResource(R.dimen.detection_card_corner))
        ) {
            Column(
                modifier = Modifier.padding(dimensionResource(R.dimen.detection_card_padding)), verticalArrangement = Arrangement.Top,
            ) {
                //Title
                Text(text = stringResource(R.string.qr_detection_title), color = ASBTheme.colors.onBackground, style = qrCodeScannerType.body1)

                //Body
                Text(
                    text = detectionText ?: "", color = ASBTheme.colors.onBackgroundSecondary, overflow = TextOverflow.Ellipsis, maxLines = 2, style = qrCodeScannerType.body2
                )

                //Buttons
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    DetectionCardButton(text = stringResource(R.string.qr_detection_cancel), onClick = cancelDetection)
                    // Keying remember on both values rebuilds the lambda only when the text or the
                    // callback changes. AnimatedVisibility keeps the content on screen while it
                    // animates out, so the text may already be null here, and then a tap does
                    // nothing.
                    val openClick = remember(detectionText, openDetection) { { if (detectionText != null) openDetection(detectionText) } }
                    DetectionCardButton(text = stringResource(R.string.qr_detection_open), onClick = openClick)
                }
            }
        }
    }
}

@Composable
fun DetectionCardButton(text: String, onClick: () -> Unit) {
    TextButton(onClick = onClick) {
        // uppercase() ignores the device locale, so labels become upper case the same way on every
        // device.
        Text(text = text.uppercase(), color = ASBTheme.colors.accent)
    }
}
