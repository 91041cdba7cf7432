/*
 * Draws one tappable row for an account or settings screen: a title, an optional icon at its
 * trailing end, and an optional description underneath, all under a green ripple theme. The title
 * and icon share a ConstraintLayout so the title takes whatever width the icon leaves free. The
 * description sits below the title in the same Column, and its presence changes the title row's
 * bottom padding. Test tags come from one prefix, so the default gives "account_widget",
 * "account_widget_title" and "account_widget_description".
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.myaccount

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreenRippleTheme
import com.torbelix.android.ui.theme.settingsType

/**
 * The row reacts to taps only when onClick is non-null. The enabled flag does not change that; it
 * only decides how the icon lines up with the title.
 */
@Composable
fun MyAccountWidget(modifier: Modifier = Modifier,
                    title: String,
                    description: String? = null,
                    iconResId: Int? = null, // null means no icon.
                    enabled: Boolean = true,
                    onClick: (() -> Unit)? = null,
                    testTagPrefix: String = "account_widget") =
    CompositionLocalProvider(LocalRippleTheme provides GreenRippleTheme) {
        // The title row gets bottom padding only when no description follows it.
        val descriptionPadding = if (description == null) {
            // The title row also uses this dimension as its top padding, so with no description
            // the title gets the same spacing above and below.
            dimensionResource(R.dimen.widget_description_padding)
        } else {
            0.dp
        }

        // Padding comes after clickable, so the padded area is still part of the tap and ripple
        // target. The description is inside this Column, so tapping it also fires onClick.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .clickable(enabled = onClick != null,
                    onClick = { onClick?.invoke() })
                .padding(horizontal = dimensionResource(R.dimen.widget_padding_default),
                    vertical = 0.dp)
                .testTag(testTagPrefix),
            verticalArrangement = Arrangement.Top
        ) {

            // Title row with optional icon.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        top = dimensionResource(R.dimen.widget_description_padding),
                        bottom = descriptionPadding
                    )
            ) {
                // The icon reference is created even when there is no icon; in that case nothing
                // is constrained to it and the title links to the parent's end.
                val (titleRef, iconRef) = createRefs()

                Text(
                    text = title,
                    modifier = Modifier
                        .constrainAs(titleRef) {
                            start.linkTo(parent.start)
                            // With fillToConstraints, the title spans the gap between the parent's
                            // start and the icon's start. A long title therefore wraps before the
                            // icon instead of running under it.
                            end.linkTo(if (iconResId != null) iconRef.start else parent.end)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            width = Dimension.fillToConstraints
                        }
                        .padding(end = dimensionResource(R.dimen.widget_padding_small))
                        .testTag("${testTagPrefix}_title"),
                    color = ASBTheme.colors.onBackground,
                    style = settingsType.caption,
                )

                // The lambda parameter shadows the outer iconResId; only this non-null value
                // reaches painterResource.
                iconResId?.let { iconResId ->
                    Image(
                        painter = painterResource(iconResId),
                        contentDescription = "",
                        modifier = Modifier
                            .constrainAs(iconRef) {
                                start.linkTo(titleRef.end)
                                end.linkTo(parent.end)
                                // When enabled, the icon is centred against the title's full
                                // height, including a wrapped title. When not enabled, it is
                                // pinned only to the title's top edge.
                                if (enabled) {
                                    top.linkTo(titleRef.top)
                                    bottom.linkTo(titleRef.bottom)
                                } else {
                                    top.linkTo(titleRef.top)
                                }
                            }
                            .size(dimensionResource(R.dimen.icon_size_default)),
                        colorFilter = ColorFilter.tint(ASBTheme.colors.onBackground),

                        )
                }
            }

            // The description gets no start padding of its own, so it lines up with the title
            // through the Column's horizontal padding. It uses the theme's secondary text colour.
            description?.let { description ->
                Text(
                    text = description,
                    modifier = Modifier
                        .padding(
                            end = dimensionResource(R.dimen.widget_padding_small),
                            bottom = dimensionResource(R.dimen.widget_padding_small)
                        )
                        .testTag("${testTagPrefix}_description"),
                    color = ASBTheme.colors.onBackgroundSecondary,
                    style = settingsType.subtitle1,
                )
            }
        }
    }
