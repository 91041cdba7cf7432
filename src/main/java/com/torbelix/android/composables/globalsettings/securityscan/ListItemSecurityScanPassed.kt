/*
 * Draws one card in the security scan list for a scan whose result is PASSED. The card holds an
 * accent-tinted icon, a title and a body taken from the scan type for the PASSED result, a round
 * arrow button, and an optional PRO label, all placed by one ConstraintLayout. The card's width
 * depends on screen orientation. Tapping the card or the arrow button calls the same onCard
 * callback. A preview function shows the card with a sample scan type and the label visible.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.globalsettings.securityscan

import android.content.Context
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.torbelix.android.composables.commons.ProLabel
import com.torbelix.android.composables.utils.checkLandscapeOrientation
import com.torbelix.android.securityscanner.model.ScanResult
import com.torbelix.android.securityscanner.model.ScanType
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreenRippleTheme
import com.torbelix.android.ui.theme.securityScanType

/**
 * View presentation layer for displaying the item for each security scan in the list which
 * the result was PASSED.
 *
 * @param context The context in which we are running. Needed to resolve some text resources.
 * @param modifier The [Modifier] component for this item.
 * @param iconDrawable The [Painter] representation for this scan.
 * @param scanType The [ScanType] this item refers to.
 * @param showProLabel Whether the PRO label should be shown or not for this scan type.
 * @param onCard The action on the card being clicked.
 * @param testTag The [String] for the test tag identifier.
 */
@ExperimentalMaterialApi @Composable fun ListItemSecurityScanPassed (context: Context,
                                                                     modifier: Modifier = Modifier,
                                                                     iconDrawable: Painter,
                                                                     scanType: ScanType,
                                                                     showProLabel: Boolean,
                                                                     onCard: () -> Unit,
                                                                     testTag: String = "scan_item_passed") {
    // The orientation is read from the current configuration, so the width choice below is made
    // again whenever the configuration changes and this recomposes.
    val isLandscape = checkLandscapeOrientation (LocalConfiguration.current)
    // Both branches start from the caller's modifier and then add their own sizing. Portrait
    // stretches across the parent, and landscape uses a fixed width from a dimension resource.
    // Both apply the same test tag, so tests find the item in either orientation.
    val cardModifier = if (!isLandscape) modifier
                                             .fillMaxWidth()
                                             .wrapContentHeight()
                                             .testTag (testTag)
                       else modifier
                                .width (dimensionResource (R.dimen.securityscan_item_passed_width_land))
                                .wrapContentHeight()
                                .testTag (testTag)

    // The card's own onClick makes the whole surface a tap target that leads to onCard.
    Card (onClick = { onCard.invoke() },
         modifier = cardModifier,
         shape = RoundedCornerShape (dimensionResource (R.dimen.scan_item_corner_radius)),
         backgroundColor = ASBTheme.colors.surface,
         elevation = dimensionResource (R.dimen.elevation_default)
    ) {
        // Remembered inside the card content, so the button's clickable keeps the same interaction
        // source across recompositions.
        val interactionSource = remember { MutableInteractionSource() }
        // Only the start side is padded, so the arrow button and the PRO label can reach the
        // parent's end edge. The button gets its side gap from its own horizontal padding.
        ConstraintLayout (modifier = Modifier.padding (start = dimensionResource (R.dimen.scan_item_side))) {
            // There is one reference for each child that is placed below; each is used once in a
            // constrainAs block.
            val (icon, title, description, button, proLabel) = createRefs() //constraint references

            Icon (painter = iconDrawable,
                 contentDescription = null,
                 modifier = Modifier
                                 .padding (top = dimensionResource (R.dimen.scan_item_padding))
                                 .size (dimensionResource (R.dimen.icon_size_med))
                                 .constrainAs (icon) {
                                     // The icon is pinned to the top-start corner, and the title
                                     // and description are laid out from its end edge.
                                     start.linkTo (parent.start)
                                     top.linkTo (parent.top)
                                 },
                 tint = ASBTheme.colors.accent
            )

            //Built this separately from the item because we want a green ripple.
            CompositionLocalProvider (LocalRippleTheme provides GreenRippleTheme) {
                // Clearing semantics takes the button out of the accessibility tree, so a screen
                // reader does not announce it apart from the card. Both the button's onClick and
                // the added clickable call onCard, so whichever one handles a tap leads to the
                // same action. The clickable uses LocalIndication from inside the ripple provider.
                IconButton (onClick = { onCard.invoke() },
                           modifier = Modifier
                                              .clearAndSetSemantics {}
                                              .padding (horizontal = dimensionResource (R.dimen.scan_item_hmargin))
                                              .clip (CircleShape)
                                              .size (dimensionResource (R.dimen.icon_size_med))
                                              .clickable (
                                                      interactionSource = interactionSource,
                                                      indication = LocalIndication.current
                                              ) { onCard.invoke() }
                                              .constrainAs (button) {
                                                  // Linking the button to both the parent's top and
                                                  // bottom centres it vertically in the layout, and it
                                                  // sits at the end edge.
                                                  end.linkTo (parent.end)
                                                  top.linkTo (parent.top)
                                                  bottom.linkTo (parent.bottom)
                                              }
                ) {
                    // The arrow fills the button's size. A null content description keeps it
                    // decorative, in line with the cleared semantics above.
                    Icon (painter = painterResource (R.drawable.ic_arrow_circle),
                         contentDescription = null,
                         modifier = Modifier.fillMaxSize (),
                         tint = ASBTheme.colors.accent)
                }
            }

            // The title is asked for with ScanResult.PASSED, so its wording matches this passed
            // state, and it is resolved again on each composition.
            val titleText = scanType.getTitle (context, ScanResult.PASSED) //fetch dynamically

            Text (text = titleText,
                 modifier = Modifier
                                .wrapContentHeight ()
                                .padding (start = dimensionResource (R.dimen.scan_item_padding_small),
                                         top = dimensionResource (R.dimen.scan_item_padding))
                                .constrainAs (title) {
                                    // The title runs from the icon's end to the button's start.
                                    // fillToConstraints fixes its width to that span, so a long
                                    // title wraps instead of running under the button.
                                    start.linkTo (icon.end)
                                    end.linkTo (button.start)
                                    top.linkTo (parent.top)
                                    width = Dimension.fillToConstraints
                                }
                                .testTag (testTag + "_title"),
                 color = ASBTheme.colors.onSurface,
                 style = securityScanType.subtitle1,
            )

            val subText = scanType.getBody (context, ScanResult.PASSED) //fetch dynamically
            Text (text = subText,
                 modifier = Modifier
                                .wrapContentHeight ()
                                .padding (start = dimensionResource (R.dimen.scan_item_padding_small),
                                         bottom = dimensionResource (R.dimen.scan_item_padding))
                                .constrainAs (description) {
                                    // The description's end is tied to the title's end, so both
                                    // texts share the same right edge. Its top is tied to the
                                    // title's bottom, so it sits right below the title.
                                    start.linkTo (icon.end)
                                    end.linkTo (title.end)
                                    top.linkTo (title.bottom)
                                    width = Dimension.fillToConstraints
                                }
                                .testTag (testTag + "_description"),
                 color = ASBTheme.colors.onSurface,
                 style = securityScanType.body1,
            )

            // Hiding the label with alpha 0 keeps it in the layout, so its space and constraints
            // stay the same whether showProLabel is true or false.
            ProLabel (modifier = Modifier
                                        .alpha (if (showProLabel) 1f else 0f)
                                        .constrainAs (proLabel) {
                                            // The label sits in the top-end corner, on the same
                                            // end edge as the arrow button.
                                            top.linkTo (parent.top)
                                            end.linkTo (parent.end)
                                        }
            )
        }
    }
}

/**
 * The preview passes ADBLOCK with the censorship icon and showProLabel true, so the label is
 * visible. The callback is a no-op, and the caller's modifier and test tag keep their defaults.
 */
@ExperimentalMaterialApi @Preview @Composable fun ListItemSecurityScanPassedPreview() {
    ListItemSecurityScanPassed (context = LocalContext.current,
                               iconDrawable = painterResource (R.drawable.ic_scan_censorship),
                               scanType = ScanType.ADBLOCK,
                               showProLabel = true,
                               onCard = {},
    )
}
