/*
 * Builds the PIN entry screen inside a ConstraintLayoutScope supplied by the caller. The screen
 * has a masked PIN line, two dividers, a title, a subtitle, a four-row keypad, a disclaimer and,
 * when showBrand is true, a brand image. Each element is placed by its own constraint object. That
 * object gets references to neighbouring elements, and many also get the 0.4 guideline and
 * showBrand, so all references must come from the same invoke call. Every key gets an action
 * object built around viewModel. The PIN text and the subtitle colour are read from pinState and
 * statusState each time the content recomposes.
 */
package com.torbelix.android.composables.pin

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.fragments.main.settings.pin.PinViewModel
import com.torbelix.android.pincode.util.PinState
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.pinCodeType

/**
 * Content of the PIN code [ConstraintLayoutScope]: masked PIN, title, subtitle, numeric keypad,
 * disclaimer and, optionally, the brand icon.
 */
internal class PinCodeConstraintContent(
    private val layoutScope: ConstraintLayoutScope,
    private val showBrand: Boolean,
    private val title: String,
    private val subtitle: String,
    private val context: Context,
    private val pinState: State<Int>,
    private val statusState: State<Int>,
    private val viewModel: PinViewModel,
    private val trackedScreen: TrackedScreen,
    private val state: State<PinState>
) {
    /**
     * Lays out all PIN code elements; the hosting ConstraintLayout resets the scope on each pass.
     */
    @Composable
    operator fun invoke() {
        // run makes layoutScope the receiver, so createRefs, createGuidelineFromAbsoluteLeft and
        // constrainAs resolve against it. Because of this, invoke is only meaningful inside the
        // ConstraintLayout content that owns the scope.
        layoutScope.run {
            // The references are split across two createRefs calls because the returned holder
            // destructures into only a limited number of components. The brand reference is
            // created even when showBrand is false, because the bottom divider's constraint always
            // receives it.
            val (pin, topDivider, pinTitle, pinSubtitle, bottomDivider, disclaimer, brand) = createRefs()
            // These twelve keypad references are cross-linked by the key constraints below. For
            // example, key1 is given key2 and key4, and key4 is given key1 and key7. Removing or
            // reordering a key means updating the constraints of its neighbours too.
            val (key1, key2, key3, key4, key5, key6, key7, key8, key9,
                clear, key0, submit) = createRefs()

            // The guideline sits at 40% of the layout width, measured from the absolute left, so
            // it does not flip for right-to-left layouts. On a layout 1000 px wide it falls at 400
            // px. It is passed with showBrand to the edge constraints and to the brand image.
            val guideline = createGuidelineFromAbsoluteLeft(0.4f)

            /*
             * Masked PIN input.
             */
            Text(
                modifier = Modifier
                    .constrainAs(
                        ref = pin,
                        constrainBlock = StartAnchorConstraints(showBrand, guideline)
                    )
                    .padding(
                        start = dimensionResource(id = AppResources.dimen.pin_content_margin),
                        top = dimensionResource(id = AppResources.dimen.pip_top_padding),
                        end = dimensionResource(id = AppResources.dimen.pin_content_margin)
                    )
                    .fillMaxWidth()
                    .testTag(tag = "pin_input"),
                text = PinUtils.maskPin(pinState.value),
                color = ASBTheme.colors.accent,
                style = pinCodeType.body1,
                maxLines = 1,
                softWrap = false,
                overflow = TextOverflow.Clip,
                textAlign = TextAlign.Center
            )

            /*
             * Divider.
             */
            Divider(
                modifier = Modifier
                    .constrainAs(
                        ref = topDivider,
                        constrainBlock = PinCodeFirstRowConstraints(pin, guideline, showBrand)
                    )
                    .padding(horizontal = dimensionResource(id = AppResources.dimen.pin_content_margin)),
                color = ASBTheme.colors.brand,
                thickness = dimensionResource(id = AppResources.dimen.pin_divider_thickness)
            )

            /*
             * Title.
             */
            PinTitle(
                modifier = Modifier
                    .constrainAs(
                        ref = pinTitle,
                        constrainBlock = TopRowConstraint(topDivider, guideline, showBrand)
                    )
                    .padding(top = dimensionResource(id = AppResources.dimen.pin_content_padding))
                    .testTag(tag = "pin_title"),
                title = title
            )

            /*
             * Sub-title, provides the message for instructions / errors / etc.
             */
            PinSubtitle(
                modifier = Modifier
                    .constrainAs(
                        ref = pinSubtitle,
                        constrainBlock = FooterConstraints(pinTitle, guideline, showBrand)
                    )
                    .padding(horizontal = dimensionResource(id = AppResources.dimen.pin_content_margin))
                    .testTag(tag = "pin_subtitle"),
                subtitle = subtitle,
                subtitleColor = when (statusState.value) {
                    // A status of 0 is the only case where the subtitle can use the neutral
                    // onBackground colour. Any other status value always colours it critical.
                    0 -> {
                        // Even in status 0, the subtitle is coloured as an error when its text
                        // exactly equals one of the two fingerprint strings. The comparison uses
                        // the full resolved text from context, so rewording either resource, or
                        // building the subtitle differently, changes the colour.
                        val errorStr = subtitle == context.getString(AppResources.string.strength_fingerprint_error) ||
                                subtitle == context.getString(AppResources.string.strength_fingerprint_failed)
                        // The Color chosen by the when is converted to an ARGB Int by toArgb,
                        // which is the form PinSubtitle's subtitleColor takes.
                        if (errorStr) ASBTheme.colors.critical else ASBTheme.colors.onBackground
                    }
                    else -> ASBTheme.colors.critical
                }.toArgb()
            )

            /*
             * Numeric keypad: digits 1-9, then the clear key, 0 and the submit key.
             */
            PinActionButton(
                modifier = Modifier.constrainAs(
                    ref = key1,
                    constrainBlock = PinCodeSecondRowConstraints(pinSubtitle, key2, key4, showBrand)
                ),
                text = "1",
                clickAction = AddDigitOneAction(viewModel)
            )

            // key2 is constrained only against its horizontal neighbours, key1 and key3.
            PinActionButton(
                modifier = Modifier.constrainAs(
                    ref = key2,
                    constrainBlock = PinCodeMiddleConstraints(key1, key3)
                ),
                text = "2",
                clickAction = AddDigitTwoAction(viewModel)
            )

            // key3 ends the first row. Besides key2 it receives key1, the guideline and showBrand,
            // the same pattern used by the other row-end keys: key6, key9 and submit.
            PinActionButton(
                modifier = Modifier.constrainAs(
                    ref = key3,
                    constrainBlock = PinCodeEndConstraints(key2, key1, guideline, showBrand)
                ),
                text = "3",
                clickAction = AddPinDigit3(viewModel)
            )

            // key4 starts the second row. It links key5 beside it, key1 above and key7 below, so
            // the left column forms a chain: key1, key4, key7, clear.
            PinActionButton(
                modifier = Modifier.constrainAs(
                    ref = key4,
                    constrainBlock = LeftColumnConstraints(key5, key1, key7)
                ),
                text = "4",
                clickAction = AddPinDigit4(viewModel)
            )

            // key5 is placed only between key4 and key6.
            PinActionButton(
                modifier = Modifier.constrainAs(
                    ref = key5,
                    constrainBlock = MiddleColumnConstraints(key4, key6)
                ),
                text = "5",
                clickAction = AddPinDigit5(viewModel)
            )

            // key6 closes the second row and takes key4, the guideline and showBrand like the
            // other row ends.
            PinActionButton(
                modifier = Modifier.constrainAs(
                    ref = key6,
                    constrainBlock = EndColumnConstraints(key5, key4, guideline, showBrand)
                ),
                text = "6",
                clickAction = AddPinDigit6(viewModel)
            )

            // key7 starts the third row. It links key8 beside it, key4 above and clear below.
            PinActionButton(
                modifier = Modifier.constrainAs(
                    ref = key7,
                    constrainBlock = LeftColumnBottomConstraints(key8, key4, clear)
                ),
                text = "7",
                clickAction = AddPinDigit7(viewModel)
            )

            // key8 is placed only between key7 and key9.
            PinActionButton(
                modifier = Modifier.constrainAs(
                    ref = key8,
                    constrainBlock = MiddleColumnBottomConstraints(key7, key9)
                ),
                text = "8",
                clickAction = AddPinDigit8(viewModel)
            )

            // key9 closes the third row with the same row-end arguments.
            PinActionButton(
                modifier = Modifier.constrainAs(
                    ref = key9,
                    constrainBlock = RowEndConstraint(key8, key7, guideline, showBrand)
                ),
                text = "9",
                clickAction = AddNineAction(viewModel)
            )

            // The clear key ties the bottom key row to bottomDivider. Because the divider's
            // constraint also takes clear, these two reference each other. Unlike the digit keys,
            // its text comes from a string resource and it carries an icon.
            PinActionButton(
                modifier = Modifier.constrainAs(
                    ref = clear,
                    constrainBlock = KeypadBottomRowConstraint(key0, key7, bottomDivider, showBrand)
                ),
                text = stringResource(id = AppResources.string.acc_pin_clear),
                icon = AppResources.drawable.ic_pinpad_close,
                clickAction = ClearPinAction(viewModel)
            )

            // key0 sits between clear and submit in the bottom row.
            PinActionButton(
                modifier = Modifier.constrainAs(
                    ref = key0,
                    constrainBlock = MiddleKeyConstraint(clear, submit)
                ),
                text = "0",
                clickAction = AddZeroAction(viewModel)
            )

            // Submit is the only key whose action also receives trackedScreen and the PinState
            // holder, not just viewModel.
            PinActionButton(
                modifier = Modifier.constrainAs(
                    ref = submit,
                    constrainBlock = RowEndLinkedConstraint(key0, clear, guideline, showBrand)
                ),
                text = stringResource(id = AppResources.string.acc_pin_submit),
                icon = AppResources.drawable.ic_pinpad_checkmark,
                clickAction = SubmitPinAction(trackedScreen, viewModel, state)
            )

            // The bottom divider is constrained with brand, clear and disclaimer, and brand is
            // passed even when the image is not composed. No thickness is given, so the Material
            // Divider default applies. Its colour also differs from the top divider's brand
            // colour.
            Divider(
                modifier = Modifier
                    .constrainAs(
                        ref = bottomDivider,
                        constrainBlock = ButtonRowConstraint(showBrand, guideline, brand, clear, disclaimer)
                    )
                    .padding(horizontal = dimensionResource(id = AppResources.dimen.pin_content_margin)),
                color = ASBTheme.colors.onSurfaceLight
            )

            /*
             * Disclaimer text at the bottom.
             */
            Text(
                modifier = Modifier
                    .constrainAs(
                        ref = disclaimer,
                        constrainBlock = PlaceBelowConstraint(bottomDivider, guideline, showBrand)
                    )
                    .padding(bottom = dimensionResource(id = AppResources.dimen.pin_margin_default)),
                text = stringResource(id = AppResources.string.pin_set_disclaimer),
                color = ASBTheme.colors.onSurface,
                style = pinCodeType.h6
            )

            // The brand image is composed only when showBrand is true. Its reference and the
            // guideline are created either way. contentDescription is null, so accessibility
            // services treat the image as decorative.
            if (showBrand) {
                /*
                 * Brand icon.
                 */
                Image(
                    modifier = Modifier
                        .constrainAs(
                            ref = brand,
                            constrainBlock = StartAnchorConstraint(guideline)
                        )
                        .padding(all = dimensionResource(id = AppResources.dimen.pin_margin_default)),
                    painter = painterResource(id = AppResources.drawable.ic_icon_brandname),
                    contentDescription = null
                )
            }
        }
    }
}
