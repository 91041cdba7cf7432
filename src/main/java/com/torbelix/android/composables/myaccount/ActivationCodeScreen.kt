/*
 * Shows a stateless Compose screen where the user enters an activation code, inside a collapsing
 * app bar scaffold that also hosts a network bottom sheet. The caller owns all state: the field
 * shows the value it is given, and edits, submit, link presses and disconnection all go back out
 * through callbacks. A ConstraintLayout splits the page at a guideline halfway down: the image,
 * title and subtitle stack upward from it, while the input, button and disclaimer stack downward.
 * Reverse scrolling is turned on whenever checkLandscapeOrientation returns false.
 */
package com.torbelix.android.composables.myaccount

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.torbelix.android.composables.commons.LinkifyString
import com.torbelix.android.composables.commons.bottomsheets.NetworkBottomSheet
import com.torbelix.android.composables.commons.topappbar.CollapsingAppBarScreen
import com.torbelix.android.composables.utils.checkLandscapeOrientation
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.promoCodeType

/**
 * The text field changes only if the caller passes the new value back as activationCode, so a
 * caller that ignores onActivationCodeChange leaves the field frozen. Callers must opt in to
 * ExperimentalComposeUiApi.
 */
@Composable
@ExperimentalComposeUiApi
fun ActivationCodeScreen(
    activationCode: TextFieldValue,
    onActivationCodeChange: (TextFieldValue) -> Unit,
    onClickEula: (String) -> Unit,
    onSubmitClick: () -> Unit,
    onNetworkDisconnected: () -> Unit
) {
    // The composition local has to be read here, in composable scope, so the keyboard's onDone
    // lambda below can use it to clear focus.
    val focusManager = LocalFocusManager.current
    // The bottom sheet slot gives a content value as its lambda argument. It is passed straight to
    // NetworkBottomSheet, along with onNetworkDisconnected as its onShow callback.
    CollapsingAppBarScreen(title = stringResource(R.string.myaccount_settings_activation_code_label),
        bottomSheet = {
            NetworkBottomSheet(onShow = onNetworkDisconnected, content = it)
        },
        content = {
            ConstraintLayout(modifier = Modifier
                .fillMaxSize()
                .verticalScroll(
                    state = rememberScrollState(),
                    reverseScrolling = !checkLandscapeOrientation(config = LocalConfiguration.current)
                )
                .padding(horizontal = dimensionResource(id = R.dimen.cm_page_content_side))
                ) {
                    // There are six references, and each one is bound by exactly one constrainAs
                    // below, which lets the composables point at one another.
                    val (imageRef, titleRef, subtitleRef, activationCodeInputRef,
                        checkoutButtonRef, disclaimerRef)
                            = createRefs()

                    // The image starts below the top guideline, the disclaimer ends above the
                    // bottom guideline and the input field starts at the vertical center.
                    val topGuideline = createGuidelineFromTop(offset = dimensionResource(id = R.dimen.cm_page_content_side))
                    // The bottom guideline sits one app_bar_height up from the layout's bottom
                    // edge, and the disclaimer's bias pushes it against this line.
                    val bottomGuideline = createGuidelineFromBottom(offset = dimensionResource(id = R.dimen.app_bar_height))
                    // A fraction of 0.5 puts this guideline halfway down the layout, and it is the
                    // one anchor the upper and lower groups share.
                    val centerGuideline = createGuidelineFromTop(fraction = 0.5f)

                    // The image is squeezed between the top guideline and the title, and
                    // fillToConstraints stretches its width across the parent. ContentScale.Inside
                    // only scales it down to fit, never up. A null contentDescription leaves it
                    // out of accessibility services.
                    Image(
                        painterResource(id = R.drawable.doodle_activation_code),
                        contentDescription = null,
                        contentScale = ContentScale.Inside,
                        modifier = Modifier
                            .constrainAs(imageRef) {
                                top.linkTo(topGuideline)
                                bottom.linkTo(titleRef.top)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                width = Dimension.fillToConstraints
                            }
                            .padding(
                                top = dimensionResource(id = R.dimen.cm_page_content_side),
                            )
                    )

                    // The title has a bottom anchor and no top anchor, so it hangs directly above
                    // the subtitle, and the image's bottom follows its top edge.
                    Text(
                        style = promoCodeType.body2,
                        color = ASBTheme.colors.critical,
                        text = stringResource(id = R.string.myaccount_settings_access_pro_title),
                        modifier = Modifier.constrainAs(titleRef) {
                            bottom.linkTo(subtitleRef.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            width = Dimension.fillToConstraints
                        },
                    )

                    // The subtitle ends exactly at the center guideline, which makes it the base
                    // that the title and image chain above.
                    Text(
                        style = promoCodeType.body2,
                        color = ASBTheme.colors.onBackground,
                        text = stringResource(id = R.string.myaccount_settings_new_activation_code),
                        modifier = Modifier.constrainAs(subtitleRef) {
                            bottom.linkTo(centerGuideline)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            width = Dimension.fillToConstraints
                        },
                    )

                    // Each keystroke is forwarded unchanged, with no filtering or trimming.
                    // singleLine together with ImeAction.Done gives a Done key instead of a new
                    // line.
                    TextField(
                        value = activationCode,
                        onValueChange = { newInput -> onActivationCodeChange(newInput) },
                        trailingIcon = null,
                        label = {
                            Text(text = stringResource(id = R.string.myaccount_settings_activation_code_label))
                        },
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                        colors = TextFieldDefaults.textFieldColors(
                            textColor = ASBTheme.colors.onBackground,
                            backgroundColor = ASBTheme.colors.background,
                            cursorColor = ASBTheme.colors.accent,
                            focusedIndicatorColor = ASBTheme.colors.accent,
                            unfocusedIndicatorColor = ASBTheme.colors.onBackgroundDisabled,
                            focusedLabelColor = ASBTheme.colors.accent,
                            unfocusedLabelColor = ASBTheme.colors.onBackgroundDisabled
                        ),
                        modifier = Modifier
                            .constrainAs(activationCodeInputRef) {
                                // No width Dimension is set here, so the width comes from
                                // fillMaxWidth further down the modifier chain. The field's top
                                // padding keeps it a little below the center line.
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                top.linkTo(centerGuideline)
                            }
                            .padding(
                                top = dimensionResource(id = R.dimen.auth_spacing),
                                bottom = dimensionResource(id = R.dimen.auth_margin)
                            )
                            .fillMaxWidth()
                    )


                    // The click handler does not read activationCode, so any check on the code is
                    // left to whoever supplies onSubmitClick. The button stays enabled whether or
                    // not the field is empty.
                    Button(
                        onClick = { onSubmitClick() },
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = ASBTheme.colors.brand,
                            contentColor = ASBTheme.colors.onBrand
                        ),
                        modifier = Modifier
                            .padding(top = dimensionResource(id = R.dimen.cm_page_content_padding))
                            .fillMaxWidth()
                            .constrainAs(checkoutButtonRef) {
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                // The gap under the field is its auth_margin bottom padding plus
                                // this button's cm_page_content_padding top padding.
                                top.linkTo(activationCodeInputRef.bottom)
                                width = Dimension.fillToConstraints
                            }
                    ) {
                        // The label uses the shared validate string rather than a string specific
                        // to this screen.
                        Text(stringResource(id = R.string.common_button_validate))
                    }

                    // Links inside the pro_disclaimer text are sent as strings to onClickEula, and
                    // the text is drawn at a fixed size of 12.
                    LinkifyString(
                        textRes = R.string.pro_disclaimer,
                        textSize = 12f,
                        color = ASBTheme.colors.onBackground,
                        onLinkPressed = onClickEula,
                        modifier = Modifier
                            .constrainAs(disclaimerRef) {
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                top.linkTo(checkoutButtonRef.bottom)
                                // These two links are restated by the linkTo call below, which
                                // uses the same anchors but also sets a bias.
                                bottom.linkTo(bottomGuideline)
                                // Pushes the disclaimer down to the bottom guideline.
                                linkTo(
                                    top = checkoutButtonRef.bottom,
                                    bottom = bottomGuideline,
                                    bias = 1f
                                )
                                // With bias 1f, all the spare space between the button and the
                                // bottom guideline goes above the disclaimer. On a tall screen it
                                // therefore rests on the guideline, and on a short one it sits
                                // right under the button.
                                width = Dimension.fillToConstraints
                            }
                            .padding(bottom = dimensionResource(id = R.dimen.cm_page_content_padding))
                    )
            }
        })
}
