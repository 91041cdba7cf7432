/*
 * Draws the portrait layout of a promo-code redemption screen in Jetpack Compose. It shows an
 * illustration, a title, a linkified body, a single-line code field with an animated error line, a
 * submit button, a subtitle and a linkified footer. The class keeps no state of its own: the
 * caller owns the field value, error resource, enabled flag and focus objects, and gets edits,
 * submits and link taps back through callbacks. Each child is placed in a ConstraintLayout by a
 * separate constraint object, built from references to its neighbours or to guidelines and then
 * applied to that child's constrain scope.
 */
package com.torbelix.android.composables.myaccount

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.torbelix.android.composables.commons.LinkifyString
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.promoCodeType

/**
 * Every input is a read-only constructor value. Nothing here observes state, so new text, a new
 * error or a new enabled flag only shows after the caller recomposes with fresh values.
 */
internal class PromoCodeScreenPortraitContent(
    private val onLinkClick: (String) -> Unit,
    private val onSubmit: () -> Unit,
    private val submitEnabled: Boolean,
    private val onFooterLinkClick: (String) -> Unit,
    private val focusRequester: FocusRequester,
    private val errorResId: Int?,
    private val textFieldValue: TextFieldValue,
    private val onValueChange: (TextFieldValue) -> Unit,
    private val focusManager: FocusManager
) {
    /**
     * Declared as an operator so a holder can call an instance like a function, which must happen
     * inside a composable context.
     */
    @Composable
    operator fun invoke() {
        // Padding is horizontal only (vertical is 0.dp), and the vertical scroll keeps the lower
        // children reachable when the screen is too short for them.
        ConstraintLayout(
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(id = R.dimen.cm_page_content_side),
                    vertical = 0.dp
                )
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // Destructures seven references, one for each child below. Each is bound once by
            // constrainAs and may also be passed to other children's constraint objects as an
            // anchor.
            val (image, title, body, group, button, noCode, footer) = createRefs()

            // A fixed-offset guideline that only the illustration's constraint uses.
            val imageTopGuideline =
                createGuidelineFromTop(dimensionResource(id = R.dimen.cm_page_content_side))
            // A fractional guideline at 45 percent of the layout's height; for example, a layout
            // 800dp tall puts it at 360dp. Both the body text and the input group are tied to it.
            val titleTopGuideline = createGuidelineFromTop(.45f)

            // The null content description marks the image as decorative, and ContentScale.Inside
            // can shrink it to fit but never enlarges it.
            Image(
                painter = painterResource(id = R.drawable.doodle_promo_code),
                contentDescription = null,
                contentScale = ContentScale.Inside,
                modifier = Modifier
                    .constrainAs(image) { PromoCodeScreenPortraitTopConstraint(title, imageTopGuideline)(this) }
                    .padding(
                        top = dimensionResource(
                            id = R.dimen.cm_page_content_side
                        )
                    )
            )

            Text(
                text = stringResource(id = R.string.myaccount_rewards_redeem_promocode_title),
                color = ASBTheme.colors.onBackground,
                style = promoCodeType.body1,
                modifier = Modifier
                    .constrainAs(title) {
                        // The title's constraint is built only from the body reference, so the
                        // title's position follows the body's.
                        PromoCodeScreenPortraitBelowConstraint(body)(this)
                    }
            )

            LinkifyString(
                modifier = Modifier.constrainAs(body) {
                    // The body is anchored to the 45 percent guideline, and the title is tied to
                    // the body, so moving that guideline also moves the title.
                    PromoCodeScreenPortraitBottomConstraint(titleTopGuideline)(this)
                },
                textRes = R.string.myaccount_rewards_redeem_promocode_body,
                textSize = 16f,
                color = ASBTheme.colors.onBackground,
                onLinkPressed = onLinkClick
            )

            Column(modifier = Modifier.constrainAs(group) {
                // The field and error group is positioned using both the button reference and the
                // shared guideline.
                PromoErrorTextConstraint(button, titleTopGuideline)(this)
            }, verticalArrangement = Arrangement.Top) {
                // A controlled field: it shows textFieldValue and only reports edits, so the
                // caller must pass the new value back or typing will appear to do nothing. The
                // Done key just clears focus and does not submit.
                TextField(
                    value = textFieldValue,
                    onValueChange = onValueChange,
                    modifier = Modifier
                        .padding(
                            top = dimensionResource(
                                id = R.dimen.auth_spacing
                            ), bottom = dimensionResource(
                                id = R.dimen.auth_margin
                            )
                        )
                        .focusRequester(focusRequester = focusRequester)
                        .fillMaxWidth(),
                    label = { Text(stringResource(id = R.string.myaccount_rewards_redeem_promocode_hint)) },
                    isError = errorResId != null,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text, imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                    singleLine = true,
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = ASBTheme.colors.onBackground,
                        backgroundColor = Color.Transparent,
                        cursorColor = ASBTheme.colors.accent,
                        focusedIndicatorColor = ASBTheme.colors.accent,
                        unfocusedIndicatorColor = ASBTheme.colors.onBackgroundDisabled,
                        focusedLabelColor = ASBTheme.colors.accent,
                        unfocusedLabelColor = ASBTheme.colors.onBackgroundDisabled,
                    )
                )
                // The error line animates in whenever errorResId is non-null. During the exit
                // animation the content still recomposes, so PromoCodeErrorMessage then receives
                // null.
                AnimatedVisibility(visible = errorResId != null) {
                    with(PromoCodeErrorMessage(errorResId)) { Content() }
                }
            }

            // Padding is applied before constrainAs, so the top gap sits inside the button's
            // constrained bounds. The button's enabled state comes only from submitEnabled.
            Button(
                onClick = onSubmit,
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.cm_page_content_padding))
                    .fillMaxWidth()
                    .constrainAs(button) {
                        // The button hangs below the input group, so a showing error line pushes
                        // it down.
                        PromoCodeBelowConstraint(group)(this)
                    },
                enabled = submitEnabled,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = ASBTheme.colors.brand,
                    disabledBackgroundColor = ASBTheme.colors.onBackgroundDisabled
                ),
            ) {
                Text(stringResource(id = R.string.common_button_validate))
            }

            Text(
                text = stringResource(id = R.string.myaccount_rewards_redeem_no_promocode),
                color = ASBTheme.colors.onBackground,
                style = promoCodeType.subtitle1,
                modifier = Modifier
                    .constrainAs(noCode) {
                        // This text is constrained between the button and the footer, which refer
                        // to each other.
                        PromoCodeBetweenConstraint(button, footer)(this)
                    }
            )

            // The bottom padding keeps the last link clear of the scroll end. Link taps go to
            // onFooterLinkClick, not onLinkClick.
            LinkifyString(modifier = Modifier
                .constrainAs(footer) {
                    // The footer is placed relative to the subtitle text, closing the chain
                    // started by the button.
                    PromoCodeBottomConstraint(noCode)(this)
                }
                .padding(bottom = dimensionResource(id = R.dimen.cm_page_content_side)),
                textRes = R.string.myaccount_rewards_redeem_promocode_footer,
                textSize = 16f,
                color = ASBTheme.colors.onBackground,
                onLinkPressed = onFooterLinkClick)

        }
    }
}
