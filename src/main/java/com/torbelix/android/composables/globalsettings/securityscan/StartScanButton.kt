/*
 * Draws a round scan button whose center shows a shield icon before progress starts and a
 * whole-number percentage once it has, ringed by a progress bar. A full-size background circle and
 * the icon both call onStartScan on tap when enabled is true, through one shared interaction
 * source and with no indication. The isError flag only picks the ring's progress color. Callers
 * drive the look entirely through the progress and isError values they pass on each recomposition.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.torbelix.android.composables.commons.CircularProgressBar
import com.torbelix.android.ui.R

@Composable
fun StartScanButton(
    modifier: Modifier = Modifier,
    isError: Boolean,
    enabled: Boolean,
    progress: Float,
    onStartScan: () -> Unit
) {
    // Remembered so the same source survives recomposition and is shared by the background and
    // icon clickables, letting them report one set of press states.
    val clickInteractionSource = remember { MutableInteractionSource() }

    ConstraintLayout(
        modifier = modifier
            .size(dimensionResource(id = R.dimen.circlebutton_size))
            .clip(CircleShape)
    ) {
        // contentAreaRef is the anchor: the icon or text and the progress ring are each centered
        // on the background box rather than on the parent.
        val (shieldButtonRef, contentAreaRef, progressRef) = createRefs()

        // Background circle; hidden from accessibility, the icon carries the description
        Box(
            modifier = Modifier
                .clearAndSetSemantics { }
                .constrainAs(contentAreaRef) {
                    // Linking all four edges to the parent centers the box; its own size matches
                    // the parent's, so it fills the whole circle.
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .clickable(
                    interactionSource = clickInteractionSource,
                    indication = null,
                    enabled = enabled,
                    onClick = onStartScan
                )
                .size(dimensionResource(id = R.dimen.circlebutton_size))
                .clip(CircleShape)
                .background(colorResource(id = R.color.security_scanner_ripple_color))
        )

        // Exact comparison: only 0f shows the icon, while any other value switches to the
        // percentage text, even a fraction such as 0.4f, which prints "0%".
        if (progress == 0f) {
            // Given its own clickable with the same handler and state so a tap on the icon starts
            // the scan like a tap on the background.
            Image(
                painter = painterResource(id = R.drawable.ic_securityscan),
                contentDescription = stringResource(id = R.string.ssp_online_threats),
                modifier = Modifier
                    .clickable(
                        interactionSource = clickInteractionSource,
                        indication = null,
                        enabled = enabled,
                        onClick = onStartScan
                    )
                    .constrainAs(shieldButtonRef) {
                        start.linkTo(contentAreaRef.start)
                        end.linkTo(contentAreaRef.end)
                        top.linkTo(contentAreaRef.top)
                        bottom.linkTo(contentAreaRef.bottom)
                    }
            )
        } else {
            // toInt() truncates toward zero, so 42.9f shows "42%"; this text has no click handler
            // of its own.
            Text(
                text = "${progress.toInt()}%",
                modifier = Modifier.constrainAs(shieldButtonRef) {
                    start.linkTo(contentAreaRef.start)
                    end.linkTo(contentAreaRef.end)
                    top.linkTo(contentAreaRef.top)
                    bottom.linkTo(contentAreaRef.bottom)
                },
                color = colorResource(id = R.color.security_scanner_progress_text),
                fontSize = dimensionResource(id = R.dimen.securityscan_progress_text_size).value.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }

        // Laid out last, so it draws over the background and center content; its track reuses the
        // background color.
        CircularProgressBar(
            modifier = Modifier
                .size(dimensionResource(id = R.dimen.circlebutton_size))
                .constrainAs(progressRef) {
                    start.linkTo(contentAreaRef.start)
                    end.linkTo(contentAreaRef.end)
                    top.linkTo(contentAreaRef.top)
                    bottom.linkTo(contentAreaRef.bottom)
                },
            progress = progress,
            progressColor = if (isError) colorResource(id = R.color.security_scanner_progress_error) else colorResource(id = R.color.security_scanner_progress_ok),
            trackColor = colorResource(id = R.color.security_scanner_ripple_color),
            progressStrokeWidth = dimensionResource(id = R.dimen.securityscan_progress_indicator_width),
            trackStrokeWidth = dimensionResource(id = R.dimen.securityscan_progress_indicator_width)
        )
    }
}

/**
 * Disabled with progress 100f, so the preview renders the "100%" text branch rather than the icon.
 */
@Preview
@Composable
fun StartScanButtonPreview() {
    StartScanButton(
        isError = false,
        enabled = false,
        progress = 100f,
        onStartScan = {})
}
