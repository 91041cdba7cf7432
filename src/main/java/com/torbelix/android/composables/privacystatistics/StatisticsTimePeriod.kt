/*
 * Renders a full-width tappable row for a statistics time period: an icon on the left, a title
 * above an accent-coloured description in the middle, and a chevron on the right. A
 * ConstraintLayout places the three parts and stretches the text column across the space between
 * the icon and the chevron. A tap anywhere on the row calls the caller's onClick. The press ripple
 * takes its look from GreenRippleTheme, supplied through a composition local around the layout.
 * The file-level suppression lets declarations deprecated at error level compile here.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.privacystatistics

import androidx.compose.foundation.clickable
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreenRippleTheme
import com.torbelix.android.ui.theme.privacyStatisticsType
import com.torbelix.android.utils.R as UtilsR

/**
 * Displays statistics time period widget.
 *
 * @param title widget title text.
 * @param description text describing the selected statistics time period.
 * @param onClick callback invoked when the widget is clicked.
 */
@Composable
fun StatisticsTimePeriodWidget(title: String, description: String, onClick: () -> Unit) {
    // Remembered so the same interaction source survives recompositions; a new instance on each
    // recomposition would drop press state in the middle of a gesture.
    val interactionSource = remember { MutableInteractionSource() }
    // The indication read below is resolved inside this provider, so the row's ripple uses
    // GreenRippleTheme instead of the theme supplied by an enclosing scope.
    CompositionLocalProvider(LocalRippleTheme provides GreenRippleTheme) {
        // The clickable sits on the whole layout, so taps on the icons and padding also reach
        // onClick.
        ConstraintLayout(modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = LocalIndication.current,
                onClick = onClick
            )) {
            // Each of the three references is bound by exactly one constrainAs call below, and the
            // text column's constraints refer to the other two.
            val (icon, text, chevron) = createRefs()
            // The time period icon on the left.
            Icon(
                painter = painterResource(R.drawable.ic_statistics_time_period),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(icon) {
                        // Linking both top and bottom to the parent centres the icon vertically
                        // within the row's height.
                        start.linkTo(anchor = parent.start)
                        top.linkTo(anchor = parent.top)
                        bottom.linkTo(anchor = parent.bottom)
                    }
                    .padding(
                        start = dimensionResource(id = R.dimen.statistics_widget_icon_padding_start),
                    ),
                tint = ASBTheme.colors.onBackground
            )
            // Texts in the middle.
            Column(
                modifier = Modifier
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.statistics_item_horizontal_widget_padding),
                        vertical = dimensionResource(id = R.dimen.statistics_item_vertical_padding)
                    )
                    .constrainAs(text) {
                        start.linkTo(anchor = icon.end)
                        end.linkTo(anchor = chevron.start)
                        top.linkTo(anchor = parent.top)
                        bottom.linkTo(anchor = parent.bottom)
                        // With fillToConstraints the column takes exactly the width between the
                        // icon's end and the chevron's start, so a long title or description wraps
                        // inside that gap instead of running under the chevron.
                        width = Dimension.fillToConstraints
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Main title text.
                Text(
                    text = title,
                    color = ASBTheme.colors.onBackground,
                    style = privacyStatisticsType.body1
                )
                // Time period description text.
                Text(
                    text = description,
                    color = ASBTheme.colors.accent,
                    style = privacyStatisticsType.body2
                )
            }
            // Chevron on the right.
            Icon(
                painter = painterResource(UtilsR.drawable.ic_chevron_right),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        end = dimensionResource(R.dimen.widget_padding_default),
                    )
                    .constrainAs(chevron) {
                        // Pinned to the parent's end edge and centred vertically, matching the
                        // icon on the opposite side so the text column has a fixed anchor on both
                        // ends.
                        end.linkTo(anchor = parent.end)
                        top.linkTo(anchor = parent.top)
                        bottom.linkTo(anchor = parent.bottom)
                    },
                tint = ASBTheme.colors.onBackground
            )
        }
    }
}
