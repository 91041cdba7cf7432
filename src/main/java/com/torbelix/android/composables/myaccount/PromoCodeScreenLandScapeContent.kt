/*
 * Builds the landscape screen for redeeming a promo code inside a ConstraintLayoutScope supplied
 * by the caller. A vertical guideline at half the width divides the layout. An illustration,
 * title, linkified description, input column with an animated error message, redeem button, label
 * and linkified footer are all placed against that guideline. Each child's constraints come from a
 * small function object held in remember, keyed on the references and anchors it uses. The class
 * holds the state and callbacks passed to it. invoke() must run as composable content of that
 * scope, and it reports changes to the constraint helpers through onLayoutInvalidated. The
 * suppression lets the file use internal members of the constraint-layout scope, such as
 * helpersHashCode and reset.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torbelix.android.composables.myaccount

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.torbelix.android.composables.commons.LinkifyString
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.promoCodeType

/**
 * Redeem promo code screen landscape mode content.
 *
 * @property constraintScope The [ConstraintLayoutScope] scope used for constraining lambdas.
 * @property onLayoutInvalidated Function invoked when layout is invalidated.
 * @property onBodyLinkClick Function invoked when the body link is clicked.
 * @property onRedeemClick Function invoked when the redeem button is clicked.
 * @property redeemEnabled If `true`, redeem button is enabled. If `false`, redeem button is
 * disabled.
 * @property onFooterLinkClick Function invoked when the footer link is clicked.
 * @property focusRequester [FocusRequester] for the promo code entry text field.
 * @property messageResId Resource id for the message to display under text field or null if no message displayed.
 * @property promoCodeValue The current promo code text field value.
 * @property onPromoCodeChange Callback invoked upon promo code text field change.
 * @property focusManager [FocusManager] for managing text field focus.
 */
internal class PromoCodeScreenLandScapeContent constructor(
    private val constraintScope: ConstraintLayoutScope,
    private val onLayoutInvalidated: () -> Unit,
    private val onBodyLinkClick: (String) -> Unit,
    private val onRedeemClick: () -> Unit,
    private val redeemEnabled: Boolean,
    private val onFooterLinkClick: (String) -> Unit,
    private val focusRequester: FocusRequester,
    private val messageResId: Int?,
    private val promoCodeValue: TextFieldValue,
    private val onPromoCodeChange: (TextFieldValue) -> Unit,
    private val focusManager: FocusManager,
) {

    /**
     * Landscape content composable.
     */
    @Composable
    operator fun invoke() {

        // All refs, guidelines and constraints below are recorded on this one scope, so the whole
        // layout must be built inside this apply block.
        constraintScope.apply {
            // The helper hash is captured before reset so it can be compared at the end with the
            // hash built up by this pass.
            val layoutState = helpersHashCode
            // Clears the helpers recorded by the last pass, so the guidelines created below are
            // recorded again from scratch and the hash reflects only this composition.
            reset()

            // Seven references are destructured here, and each one is passed to exactly one
            // constrainAs call below. An unconstrained reference would leave a child without a
            // position.
            val (parentRef, bodyRef, linkRef, inputRef, redeemRef, labelRef, footerRef) = createRefs()
            // Layout anchors
            val topAnchor = createGuidelineFromTop(dimensionResource(R.dimen.cm_page_content_side))
            // The bottom guideline sits one app bar height up from the bottom edge. The button and
            // the footer are constrained against it.
            val bottomAnchor = createGuidelineFromBottom(dimensionResource(R.dimen.app_bar_height))
            // A fractional guideline at 0.5 marks the horizontal middle. Every child's constraint
            // object receives it.
            val centerAnchor = createGuidelineFromStart(0.5f)

            // Background
            Image(
                modifier = Modifier
                    .constrainAs(parentRef, remember(centerAnchor) {
                        // Keying remember on the guideline reuses the same constraint object
                        // across recompositions and builds a new one only when the anchor changes.
                        // The same pattern is used for every child below.
                        PromoCodeStartConstraint(centerAnchor)
                    })
                    .padding(top = dimensionResource(R.dimen.cm_page_content_side)),
                painter = painterResource(R.drawable.doodle_promo_code),
                contentDescription = "",
                contentScale = ContentScale.Inside
            )
            // Title
            Text(
                modifier = Modifier.constrainAs(bodyRef, remember(topAnchor, linkRef, centerAnchor) {
                    // The title is positioned from the top guideline and the description
                    // reference, so the title and the description constrain each other.
                    PromoCodeTopConstraint(topAnchor, linkRef, centerAnchor)
                }),
                text = stringResource(R.string.myaccount_rewards_redeem_promocode_title),
                color = ASBTheme.colors.onBackground,
                style = promoCodeType.body2,
            )
            // Description
            LinkifyString(Modifier.constrainAs(linkRef, remember(bodyRef, inputRef, centerAnchor) {
                // The description is constrained between the title reference and the input column
                // reference. Link taps are passed to onBodyLinkClick with the link's string.
                PromoCodeLandScapeErrorConstraints(bodyRef, inputRef, centerAnchor)
            }), R.string.myaccount_rewards_redeem_promocode_body, 16f, ASBTheme.colors.onBackground, onLinkPressed = onBodyLinkClick)
            // Input
            Column(
                modifier = Modifier
                    .constrainAs(inputRef, remember(centerAnchor, linkRef, redeemRef) {
                        // The input column is constrained between the description and the button,
                        // so its size also moves the button.
                        PromoCodeLandScapeFieldConstraints(linkRef, redeemRef, centerAnchor)
                    }),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // isError and the message's visibility both test messageResId != null, so the
                // error indicator and the message appear together. The Done key hands focus
                // handling to PromoCodeLandScapeFocusAction with the shared focusManager. The
                // change handler is remembered on onPromoCodeChange, so a new callback instance
                // replaces it.
                TextField(
                    modifier = Modifier
                        .padding(
                            top = dimensionResource(R.dimen.auth_spacing),
                            bottom = dimensionResource(R.dimen.auth_margin)
                        )
                        .focusRequester(focusRequester)
                        .fillMaxWidth(),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(onDone = PromoCodeLandScapeFocusAction(focusManager)),
                    colors = TextFieldDefaults.textFieldColors(
                        cursorColor = ASBTheme.colors.accent,
                        focusedLabelColor = ASBTheme.colors.accent,
                        unfocusedLabelColor = ASBTheme.colors.onBackgroundDisabled,
                        focusedIndicatorColor = ASBTheme.colors.accent,
                        unfocusedIndicatorColor = ASBTheme.colors.onBackgroundDisabled,
                        textColor = ASBTheme.colors.onBackground,
                        backgroundColor = Color.Transparent
                    ),
                    isError = messageResId != null,
                    value = promoCodeValue,
                    onValueChange = remember(onPromoCodeChange) { PromoCodeLandScapeValueChange(onPromoCodeChange) },
                    label = {
                        Text(text = stringResource(R.string.myaccount_rewards_redeem_promocode_hint))
                    },
                    singleLine = true
                )
                // Message
                AnimatedVisibility(visible = messageResId != null) {
                    // The error-text holder is rebuilt on each composition from the current
                    // messageResId, and its ErrorText composable is called with that holder as
                    // receiver.
                    with(PromoCodeLandScapeErrorText(messageResId)) { ErrorText() }
                }
            }
            // Button
            Button(
                onClick = remember(onRedeemClick) { PromoCodeLandScapeClick(onRedeemClick) },
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.cm_page_content_padding))
                    .fillMaxWidth()
                    .constrainAs(redeemRef, remember(centerAnchor, inputRef, bottomAnchor) {
                        // The button is constrained between the input column and the bottom
                        // guideline. Its click wrapper is remembered on onRedeemClick. When
                        // redeemEnabled is false, the button shows the disabled background colour
                        // and ignores clicks.
                        PromoCodeLandScapeButtonConstraints(inputRef, bottomAnchor, centerAnchor)
                    }),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = ASBTheme.colors.brand,
                    disabledBackgroundColor = ASBTheme.colors.onBackgroundDisabled
                ),
                enabled = redeemEnabled,
            ) {
                // The button label is a string resource, so it follows the device locale.
                Text(text = stringResource(R.string.myaccount_rewards_redeem_promocode_button))
            }
            // Label
            Text(
                modifier = Modifier.constrainAs(labelRef, remember(parentRef, footerRef, centerAnchor) {
                    // The label is positioned from the illustration reference and the footer
                    // reference, which links the two sides of the layout vertically.
                    PromoCodeLandScapeLinkConstraints(parentRef, footerRef, centerAnchor)
                }),
                text = stringResource(R.string.myaccount_rewards_redeem_no_promocode),
                color = ASBTheme.colors.onBackground,
                style = promoCodeType.subtitle1,
            )
            // Footer
            LinkifyString(
                Modifier
                    .constrainAs(footerRef, remember(labelRef, bottomAnchor, centerAnchor) {
                            // The footer is constrained between the label and the bottom
                            // guideline. Its extra bottom padding adds space above that guideline,
                            // and link taps go to onFooterLinkClick.
                            PromoCodeLandScapeHintConstraints(labelRef, bottomAnchor, centerAnchor)
                    })
                    .padding(bottom = dimensionResource(R.dimen.cm_page_content_side)),
                R.string.myaccount_rewards_redeem_promocode_footer,
                16f,
                ASBTheme.colors.onBackground,
                onLinkPressed = onFooterLinkClick
            )
            // A hash that differs from the value captured before reset means the helpers created
            // in this pass differ from the ones recorded earlier. The caller is then told, so it
            // can make the layout be measured again.
            if (helpersHashCode != layoutState) {
                // Layout has been invalidated!
                onLayoutInvalidated()
            }
        }
    }

}
