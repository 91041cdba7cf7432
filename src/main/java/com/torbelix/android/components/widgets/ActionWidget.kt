@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.components.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.torbelix.android.composables.utils.RemoteGlideImage
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreenRippleTheme
import com.torbelix.android.ui.theme.settingsType

/**
 * Layout for an item that performs an action on click
 *
 * Returned value is a composable layout containing an optional leading icon card, a title with an
 * optional description and an optional trailing icon or custom content.
 *
 * @param modifier Modifier applied to the whole widget
 * @param paddingTop Padding Dp above the widget content
 * @param paddingBottom Padding Dp below the widget content
 * @param paddingStart Padding Dp before the widget content
 * @param paddingEnd Padding Dp after the widget content
 * @param iconRes Icon resource as Int. Used if imageModel is not provided
 * @param iconSize Size of the icon
 * @param iconTint Color to tint the icon with
 * @param imageModel Model to create an image resource. Overrides iconRes if both are provided
 * @param imageModifier Modifier for the image created from imageModel
 * @param trailingIconRes Icon resource for the trailing icon
 * @param trailingIconTint Color to tint the trailing icon with, if needed
 * @param customContent Trailing content, shown if no trailing icon is provided
 * @param title Title text
 * @param titlePaddingTop Padding Dp above the title when there is no description
 * @param titlePaddingBottom Padding Dp below the title when there is no description
 * @param titleColor Color for the title text
 * @param description Description text, shown below the title if not empty
 * @param descriptionTopPadding Padding of the description below the title
 * @param descriptionColor Color used for the description text
 * @param descriptionPaddingTop Padding Dp above the title and description block
 * @param descriptionPaddingBottom Padding Dp below the title and description block
 * @param elevation Elevation of the icon card
 * @param cardPaddingStart Padding Dp before the icon card
 * @param cardPaddingTop Padding Dp above the icon card
 * @param cardPaddingBottom Padding Dp below the icon card
 * @param showIndication Whether clicking the widget may show an indication
 * @param alwaysShowIndication Shows the indication on the widget even if an icon card is present
 * @param enabled Whether the widget and the icon card can be clicked
 * @param testTag Test tag of the widget and prefix of the test tags of its parts
 * @param onClick The action to perform when the component is clicked
 */
@ExperimentalMaterialApi
@Composable
fun ActionWidget(
    modifier: Modifier = Modifier,
    paddingTop: Dp = dimensionResource(id = R.dimen.widget_padding_none),
    paddingBottom: Dp = dimensionResource(id = R.dimen.widget_padding_none),
    paddingStart: Dp = dimensionResource(id = R.dimen.widget_padding_none),
    paddingEnd: Dp = dimensionResource(id = R.dimen.widget_padding_none),
    iconRes: Int? = null,
    iconSize: Dp = dimensionResource(R.dimen.widget_icon_size),
    iconTint: Color? = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
    imageModel: Any? = null,
    imageModifier: Modifier = Modifier,
    trailingIconRes: Int? = null,
    trailingIconTint: Color? = null,
    customContent: (@Composable () -> Unit)? = null,
    title: String,
    titlePaddingTop: Dp = dimensionResource(id = R.dimen.widget_padding_default),
    titlePaddingBottom: Dp = dimensionResource(id = R.dimen.widget_padding_default),
    titleColor: Color = ASBTheme.colors.onBackground,
    description: String = "",
    descriptionTopPadding: Dp = dimensionResource(id = R.dimen.widget_padding_none),
    descriptionColor: Color = ASBTheme.colors.onBackgroundSecondary,
    descriptionPaddingTop: Dp = dimensionResource(id = R.dimen.widget_padding_small),
    descriptionPaddingBottom: Dp = dimensionResource(id = R.dimen.widget_padding_small),
    elevation: Dp = dimensionResource(R.dimen.widget_default_card_elevation),
    cardPaddingStart: Dp = dimensionResource(id = R.dimen.widget_default_card_padding_start),
    cardPaddingTop: Dp = dimensionResource(id = R.dimen.widget_default_card_padding_top),
    cardPaddingBottom: Dp = dimensionResource(id = R.dimen.widget_default_card_padding_bottom),
    showIndication: Boolean = true,
    alwaysShowIndication: Boolean = false,
    enabled: Boolean = true,
    testTag: String = "action",
    onClick: () -> Unit
) {
    // The interaction source of the icon card
    val interactionSource = remember { MutableInteractionSource() }
    // Every ripple inside the widget, including the icon card's, uses GreenRippleTheme instead of
    // the ambient ripple theme.
    CompositionLocalProvider(LocalRippleTheme provides GreenRippleTheme) {
        // Without an icon card the widget gets its own interaction source and shows the indication
        // itself. With an icon card the widget shares the card's source, so the card shows it.
        val clickableSource = if (iconRes == null && imageModel == null) {
            remember { MutableInteractionSource() }
        } else {
            interactionSource
        }
        // Indication rules: showIndication false means no ripple anywhere on the row;
        // alwaysShowIndication puts the ripple on the row even when an icon card exists; otherwise
        // the row shows a ripple only when there is no card, and the card's own ripple is used
        // instead.
        val indication = if (showIndication) {
            if (alwaysShowIndication) {
                LocalIndication.current
            } else if (iconRes != null || imageModel != null) {
                null
            } else {
                LocalIndication.current
            }
        } else {
            null
        }
        ConstraintLayout(
            modifier = modifier
                .testTag(testTag)
                .fillMaxWidth()
                .semantics(mergeDescendants = true) {}
                .clickable(
                    interactionSource = clickableSource,
                    indication = indication,
                    enabled = enabled,
                    onClick = onClick
                )
                .padding(
                    start = paddingStart,
                    top = paddingTop,
                    end = paddingEnd,
                    bottom = paddingBottom
                )
        ) {
            // All three refs are always created; iconRef and trailingRef get constraints only when
            // their content is actually shown.
            val (iconRef, titleRef, trailingRef) = createRefs()
            if (iconRes != null || imageModel != null) {
                // The card takes the same onClick, so tapping the icon runs the action just as
                // tapping the row does.
                Card(
                    onClick = onClick,
                    modifier = Modifier.constrainAs(iconRef) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                        .padding(
                            start = cardPaddingStart,
                            top = cardPaddingTop,
                            bottom = cardPaddingBottom
                        )
                        .size(dimensionResource(R.dimen.widget_card_size))
                        .clearAndSetSemantics {},
                    enabled = enabled,
                    shape = CircleShape,
                    backgroundColor = ASBTheme.colors.background,
                    elevation = elevation,
                    interactionSource = interactionSource
                ) {
                    Box(contentAlignment = Alignment.Center) {
                        // imageModel wins when both are set; iconTint is applied only to the
                        // iconRes image, never to the remote image.
                        if (imageModel != null) {
                            RemoteGlideImage(
                                imageModifier
                                    .size(iconSize)
                                    .clearAndSetSemantics { },
                                imageModel
                            )
                        } else if (iconRes != null) {
                            Image(
                                painter = painterResource(id = iconRes),
                                modifier = Modifier
                                    .size(iconSize)
                                    .clearAndSetSemantics { },
                                contentDescription = null,
                                colorFilter = iconTint?.let { ColorFilter.tint(it) }
                            )
                        }
                    }
                }
            }
            // An empty description selects the single-title layout below, where the title is
            // limited to two lines; with a description the title has no line limit.
            if (description != "") {
                Column(
                    modifier = Modifier
                        .constrainAs(titleRef) {
                            if (trailingIconRes != null || customContent != null) {
                                end.linkTo(trailingRef.start)
                            } else {
                                end.linkTo(parent.end)
                            }
                            if (iconRes == null && imageModel == null) {
                                start.linkTo(parent.start)
                            } else {
                                start.linkTo(iconRef.end)
                            }
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            // fillToConstraints makes the width exactly the space between the
                            // start and end links, so long text wraps inside it instead of running
                            // under the icon card or the trailing content.
                            width = Dimension.fillToConstraints
                        }
                        .padding(
                            start = if (iconRes == null && imageModel == null) {
                                dimensionResource(R.dimen.widget_padding_default)
                            } else {
                                dimensionResource(R.dimen.widget_padding_micro)
                            },
                            top = descriptionPaddingTop,
                            end = dimensionResource(R.dimen.widget_padding_default),
                            bottom = descriptionPaddingBottom
                        ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Test tags are derived from testTag, e.g. "action" gives "action_title",
                    // "action_description", "action_icon" and "action_custom".
                    Text(
                        text = title,
                        modifier = Modifier.testTag("${testTag}_title"),
                        color = titleColor,
                        style = settingsType.caption
                    )
                    Text(
                        text = description,
                        modifier = Modifier
                            .testTag("${testTag}_description")
                            .padding(top = descriptionTopPadding),
                        color = descriptionColor,
                        style = settingsType.subtitle1
                    )
                }
            } else {
                Text(
                    text = title,
                    modifier = Modifier
                        .testTag("${testTag}_title")
                        .constrainAs(titleRef) {
                            // Without an icon card, the title stops at the trailing slot only when
                            // trailing content exists; otherwise it spans to the parent end.
                            if (iconRes == null && imageModel == null) {
                                if (customContent != null || trailingIconRes != null) {
                                    start.linkTo(parent.start)
                                    end.linkTo(trailingRef.start)
                                } else {
                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                }
                            } else {
                                // With an icon card, the title starts after the card and stops at
                                // the trailing slot when one is shown.
                                start.linkTo(iconRef.end)
                                if (trailingIconRes != null || customContent != null) {
                                    end.linkTo(trailingRef.start)
                                } else {
                                    end.linkTo(parent.end)
                                }
                            }
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            width = Dimension.fillToConstraints
                        }
                        .padding(
                            start = if (iconRes == null && imageModel == null) {
                                dimensionResource(R.dimen.widget_padding_default)
                            } else {
                                dimensionResource(R.dimen.widget_padding_micro)
                            },
                            top = titlePaddingTop,
                            end = dimensionResource(R.dimen.widget_padding_default),
                            bottom = titlePaddingBottom
                        ),
                    color = titleColor,
                    softWrap = true,
                    maxLines = 2,
                    style = settingsType.caption
                )
            }
            // Only one trailing element is shown: a trailing icon takes precedence, and
            // customContent is ignored whenever trailingIconRes is set.
            if (trailingIconRes != null) {
                Image(
                    painter = painterResource(id = trailingIconRes),
                    modifier = Modifier
                        .testTag("${testTag}_icon")
                        .constrainAs(trailingRef) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            end.linkTo(parent.end)
                        }
                        .padding(end = dimensionResource(R.dimen.widget_padding_default))
                        .clearAndSetSemantics { },
                    contentDescription = null,
                    colorFilter = trailingIconTint?.let { ColorFilter.tint(it) },
                )
            } else if (customContent != null) {
                // Clearing semantics here hides anything inside customContent from accessibility
                // services, so its meaning has to be carried by the title or description.
                Box(
                    modifier = Modifier
                        .testTag("${testTag}_custom")
                        .constrainAs(trailingRef) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            end.linkTo(parent.end)
                        }
                        .padding(end = dimensionResource(R.dimen.widget_padding_default))
                        .clearAndSetSemantics { }
                ) {
                    customContent()
                }
            }
        }
    }
}
@ExperimentalMaterialApi
@Preview
@Composable
fun PreviewActionWidget() {
    ASBTheme {

    }
}
