/*
 * Renders a centered row of underlined, accent-coloured link text with a link icon, and hands taps
 * to the caller's onAdvancedTest callback. The only state it keeps is a remembered interaction
 * source, and the callback decides what a tap does.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.securityScanType

@Composable
fun AdvancedTest(modifier: Modifier = Modifier, onAdvancedTest: () -> Unit) {
    // Remembering keeps one source across recompositions, and the null indication below means taps
    // show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // wrapContentWidth centres the content inside the full width, and clickable comes after it, so
    // the tap target is that centred content.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentWidth(Alignment.CenterHorizontally)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onAdvancedTest
            ),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.Top
    ) {
        // At 80% of the max width the text gets 320dp of a 400dp row, leaving room for the 24dp
        // icon.
        Text(
            text = stringResource(R.string.ssp_ip_dns_test),
            modifier = Modifier
                .fillMaxWidth(0.8f)
                .align(Alignment.Top),
            color = ASBTheme.colors.accent,
            textDecoration = TextDecoration.Underline,
            style = securityScanType.h4
        )
        // Reusing the label as contentDescription makes screen readers announce the same text.
        Icon(
            painter = painterResource(R.drawable.ic_link),
            contentDescription = stringResource(R.string.ssp_ip_dns_test),
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.Top),
            tint = ASBTheme.colors.accent
        )
    }
}
