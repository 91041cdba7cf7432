package com.torbelix.android.composables.dns

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Composes [TextFieldWithFocusRequesters] again with the same arguments
 * when its scope is recomposed.
 *
 * @param modifier : [Modifier] param
 * @param enabled : [Boolean] is the field enabled
 * @param requester : [FocusRequester] component focus requester
 * @param nextRequester : [FocusRequester] the next component to ask
 *        for focus (if any)
 * @param value : [TextFieldValue] text field value
 * @param onValueChange : a change in text triggers this callback
 * @param mode : [Int] mode
 * @param label : [String] text field label
 * @param textStyle : text style
 * @param errorTextStyle : [TextStyle] second text style
 * @param singleLine : [Boolean] is this a single line text field or not
 *
 * @see [TextFieldWithFocusRequesters]
 */
@Composable
private fun TextFieldWithFocusRequestersRecompose(
    modifier: Modifier,
    enabled: Boolean,
    requester: FocusRequester,
    nextRequester: FocusRequester,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    mode: ImeAction,
    label : String,
    textStyle: TextStyle,
    errorTextStyle: TextStyle,
    singleLine: Boolean
) =
    TextFieldWithFocusRequesters(
        modifier,
        enabled,
        requester,
        nextRequester,
        value,
        onValueChange,
        mode,
        label,
        textStyle,
        errorTextStyle,
        singleLine
    )
