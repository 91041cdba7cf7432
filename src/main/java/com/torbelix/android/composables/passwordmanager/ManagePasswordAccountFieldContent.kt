/*
 * Lays out one account-field editor (username or password) as a constrained column: a header, a
 * box for the caller's inner text field, a single-line text field bound to the given value and
 * change callback, an optional visibility toggle, and an underline. The caller owns all state. The
 * class reads the focus, error and visibility flags, and the toggle flips the visibility flag.
 * Because that flag is a shared MutableState, one tap recomposes both the toggle icon and the text
 * masking.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.passwordmanager

import android.content.Context
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.torbelix.android.composables.commons.GlobalHeader
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreenRippleTheme
import com.torbelix.android.ui.theme.passwordManagerType

/**
 * Decoration of an account field: a header, the inner text field and an underline
 * whose colour reflects the error and focus state.
 */
@Suppress("FunctionName", "LocalVariableName")
internal class ManagePasswordAccountFieldContent(
    private val passwordVisibleState: MutableState<Boolean>,
    private val isPassword: Boolean,
    private val isError: Boolean,
    private val onValueChange: (value: TextFieldValue) -> Unit,
    private val value: TextFieldValue,
    private val context: Context,
    private val focusState: MutableState<Boolean>,
) {

    /**
     * Places the caller's inner text field in the box below the header. Reading
     * passwordVisibleState and focusState here makes this composable recompose whenever either
     * changes.
     */
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {

        // Picks the eye icon from the current flag: shown text (true) gives the crossed-out eye,
        // hidden text (false) gives the open eye.
        val VisibilityIcon =
            if (passwordVisibleState.value) Icons.Filled.VisibilityOff else Icons.Filled.Visibility

        ConstraintLayout(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Five references are created on each call. indicatorColumn gets a composable only
            // when isPassword is true, so every constraint naming it is guarded by isPassword, and
            // non-password fields end at the parent instead.
            val (indicatorRef, headerRef, iconRef, centralRef, indicatorColumn) = createRefs()

            GlobalHeader(
                modifier = Modifier.constrainAs(headerRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                },
                resString = if (isPassword) R.string.pass_manager_pass
                else R.string.pass_manager_username,
                textStyle = passwordManagerType.subtitle2,
                textColor = ASBTheme.colors.onBackgroundSecondary,
                paddingStart = dimensionResource(id = R.dimen.pass_manager_no_padding),
                paddingTop = dimensionResource(id = R.dimen.pass_manager_no_padding),
            )
            // Vertical chain: the header is at the top, this box below it, the text field below
            // the box, and the divider below the text field, pinned to the parent bottom.
            Box(
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.manage_pass_text_header_top_padding))
                    .constrainAs(indicatorRef) {
                        start.linkTo(parent.start)
                        top.linkTo(headerRef.bottom)
                        bottom.linkTo(centralRef.top)
                        // Password fields stop at the toggle's start so text never runs under the
                        // icon. fillToConstraints then sizes the width to exactly the span between
                        // the two linked edges.
                        end.linkTo(
                            if (isPassword) indicatorColumn.start
                            else parent.end
                        )
                        width = Dimension.fillToConstraints
                    }
            ) {
                innerTextField()
            }
            CompositionLocalProvider(
                LocalRippleTheme provides GreenRippleTheme
            ) {
                // Ripples from this text field and from the toggle use GreenRippleTheme because
                // both sit inside the provider.
                TextField(
                    singleLine = true,
                    value = value,
                    onValueChange = onValueChange,
                    placeholder = {
                        Text(
                            text = stringResource(
                                if (isPassword) R.string.pass_manager_password_placeholder
                                else R.string.pass_manager_username_placeholder
                            ),
                            style = passwordManagerType.body1,
                            color = ASBTheme.colors.onBackgroundTernary
                        )
                    },
                    textStyle = passwordManagerType.body1,
                    colors = customTextFieldColors(),
                    visualTransformation = if (isPassword) {
                        // Masking applies only to password fields. isPassword true with the flag
                        // false gives PasswordVisualTransformation; every other combination shows
                        // the text as typed. The transformation changes only what is displayed,
                        // and value still holds the real text.
                        if (passwordVisibleState.value) VisualTransformation.None
                        else PasswordVisualTransformation()
                    } else
                        VisualTransformation.None,
                    modifier = Modifier
                        .padding(
                            horizontal = dimensionResource(id = R.dimen.pass_manager_horizontal_padding),
                            vertical = dimensionResource(id = R.dimen.pass_manager_no_padding)
                        )
                        .wrapContentWidth()
                        .clearFocusOnBack()
                        .constrainAs(centralRef) {
                            top.linkTo(indicatorRef.bottom)
                            start.linkTo(indicatorRef.start)
                            end.linkTo(
                                if (isPassword) indicatorColumn.start
                                else parent.end
                            )
                            width = Dimension.fillToConstraints
                        }
                )
                if (isPassword)
                    // Tapping inverts the shared flag, for example false to true, which unmasks
                    // the text and swaps to the crossed-out eye on the next recomposition. The
                    // button is linked from the box top to the text field bottom, so it is centred
                    // between them, and focusable(false) keeps it from taking focus.
                    IconButton(
                        onClick = { passwordVisibleState.value = !passwordVisibleState.value },
                        modifier = Modifier
                            .constrainAs(indicatorColumn) {
                                start.linkTo(centralRef.end)
                                end.linkTo(parent.end)
                                top.linkTo(indicatorRef.top)
                                bottom.linkTo(centralRef.bottom)
                            }
                            .focusable(false)
                    ) {
                        Icon(
                            imageVector = VisibilityIcon,
                            contentDescription = stringResource(R.string.pass_manager_hide_password),
                            modifier = Modifier.size(dimensionResource(id = R.dimen.pass_manager_password_visibility_icon_size)),
                            tint = ASBTheme.colors.onBackgroundTernary
                        )
                    }
            }
            // The underline colour is chosen in priority order, with error over focus. An errored
            // field that also has focus shows critical, a focused field without error shows
            // accent, and any other field shows onBackgroundSecondary.
            Divider(
                modifier = Modifier.constrainAs(iconRef) {
                    top.linkTo(centralRef.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                },
                color = if (isError) ASBTheme.colors.critical
                else if (focusState.value) ASBTheme.colors.accent else ASBTheme.colors.onBackgroundSecondary
            )
        }
    }
}
