/*
 * Draws an address bar where an editable text field and a formatted read-only label sit stacked in
 * one box, and alpha decides which one shows: the field when focused or expanded, the label
 * otherwise. All text state is hoisted, so the caller supplies the current value, a cached value
 * and the callbacks, and this code only reports changes back. A remembered restoreText flag links
 * the search action to the focus callback, so a search keeps the typed text while any other loss
 * of focus reverts the field to addressBarCachedValue. A clear button at the end appears only
 * while the field is focused and holds text, and the input's end constraint shrinks in that same
 * case to leave room for it.
 */
package com.torbelix.android.composables.commons.addressbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.torbelix.android.composables.utils.clearFocusOnKeyboardDismiss
import com.torbelix.android.composables.utils.onFocusSelectAll
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.homeType
import com.torbelix.android.utils.TentaUtils

/**
 * The caller must update addressBarValue from onAddressBarValueChanged, because the field only
 * shows the value it is passed. isFocused is also read back from the caller rather than held here.
 */
@ExperimentalComposeUiApi
@Composable
fun AddressBarEditor(
    modifier: Modifier = Modifier,
    isFocused: Boolean,
    isExpanded: Boolean,
    addressBarValue: TextFieldValue,
    addressBarCachedValue: String,
    onAddressBarValueChanged: (TextFieldValue) -> Unit,
    onAddressBarFocusChanged: (Boolean) -> Unit,
    onSearch: (query: String, origin: String) -> Unit,
    testTag: String = "address_bar",
) {
    // Held so the search action can hide the soft keyboard from this composition's view.
    val view = LocalView.current
    // Defaults to true, so a focus loss normally reverts the text. The search action sets it false
    // just before hiding the keyboard, so the focus change that follows keeps the submitted text.
    // The focus callback then resets it to true, which means it suppresses only one revert.
    // Example: type "abc" and press search, and the text stays "abc"; type "abc" and tap
    // elsewhere, and the text returns to the cached value.
    val restoreText = remember { mutableStateOf(true) }

    // Addressbar
    ConstraintLayout(
        modifier = modifier,
    ) {
        // Cross References
        val (inputRef, widgetsRef) = createRefs()

        // Input
        Box(
            modifier = Modifier
                .constrainAs(inputRef) {
                    // Linking both top and bottom to the parent centres the input vertically.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    // This uses the same condition that makes the clear button visible and
                    // clickable. When it is false the field runs to the parent's end, underneath
                    // the invisible icon.
                    end.linkTo(if (isFocused && addressBarValue.text.isNotEmpty()) widgetsRef.start else parent.end)
                    // The width comes from the start and end links, so the field fills only the
                    // space left beside the button.
                    width = Dimension.fillToConstraints
                }
                .testTag(testTag),
            contentAlignment = Alignment.CenterStart
        ) {
            // Edit mode
            BasicTextField(
                modifier = Modifier
                    .onFocusSelectAll(addressBarValue, onAddressBarValueChanged)
                    .alpha(if (isFocused || isExpanded) 1f else 0f)
                    .fillMaxWidth()
                    .clearFocusOnKeyboardDismiss(
                        clearOnFocusLoss = isFocused,
                        onFocusChange = { hasFocus ->
                            // Restore possible changes if we had actually unfocused the field
                            if(!hasFocus && restoreText.value) onAddressBarValueChanged(TextFieldValue(text = addressBarCachedValue))
                            onAddressBarFocusChanged(hasFocus)
                            restoreText.value = true
                        }
                    )
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.addressbar_separator_half),
                        vertical = 0.dp
                    )
                    .testTag("${testTag}_input"),
                value = addressBarValue, onValueChange = onAddressBarValueChanged,
                textStyle = homeType.body1.copy(color = ASBTheme.colors.onSurface),
                keyboardOptions = KeyboardOptions(
                    autoCorrect = false,
                    keyboardType = KeyboardType.Uri,
                    imeAction = ImeAction.Search
                ),
                keyboardActions = KeyboardActions(onSearch = {
                    restoreText.value = false
                    TentaUtils.hideSoftKeyboard(view)
                    onSearch(addressBarValue.text, "addressbar change") }
                ),
                singleLine = true,
                interactionSource = remember { MutableInteractionSource() },
                cursorBrush = SolidColor(ASBTheme.colors.accent),
                decorationBox = { innerTextField ->
                    Box(contentAlignment = Alignment.CenterStart) {
                        // The hint shows only for empty text. It is drawn before innerTextField,
                        // so the cursor appears on top of it.
                        if (addressBarValue.text.isEmpty()) {
                            Text(
                                text = stringResource(id = R.string.hint_address),
                                color = ASBTheme.colors.onSurfaceSecondary,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = homeType.body1
                            )
                        }
                        // The decoration box has to place the inner text field, or the field
                        // itself is never drawn or edited.
                        innerTextField()
                    }
                },
            )

            // Display mode
            Text(
                modifier = Modifier
                    .alpha(if (isFocused || isExpanded) 0f else 1f),
                text = AddressBarUtils.formatText(addressBarValue.text),
                color = ASBTheme.colors.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = homeType.body1
            )
        }

        // Clear button
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(widgetsRef) {
                    // The clear button is centred vertically and pinned to the parent's end, and
                    // the input's end can link to its start.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                }
                .clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null,
                    enabled = isFocused && addressBarValue.text.isNotEmpty(),
                    onClick = { onAddressBarValueChanged(TextFieldValue(text = "")) },
                )
                .alpha(if (isFocused && addressBarValue.text.isNotEmpty()) 1f else 0f)
                .padding(dimensionResource(id = R.dimen.addressbar_separator_half))
                .size(dimensionResource(id = R.dimen.addressbar_widget_size)),
            tint = ASBTheme.colors.onSurfaceSecondary
        )
    }
}
