/*
 * Lays out one login field in three parts: a label, the caller's text field with its action
 * buttons, and a coloured underline. The caller owns every state passed in. This code flips
 * passwordVisibleState from the eye button and reads it to pick the icon. It reads hasFocusState
 * for the underline colour, and it hands the field's text to copyField when the copy button is
 * tapped.
 */
package com.torbelix.android.composables.passwordmanager

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.input.TextFieldValue
import com.torbelix.android.composables.commons.GlobalHeader
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.passwordManagerType

/** Decoration of an account field: header, inner field with visibility and copy buttons, underline. */
@Composable
internal fun ManagePasswordAccountFieldDecoration(
    innerTextField: @Composable () -> Unit,
    passwordVisibleState: MutableState<Boolean>,
    isPassword: Boolean,
    isError: Boolean,
    copyField: (String) -> Unit,
    value: TextFieldValue,
    context: Context,
    hasFocusState: MutableState<Boolean>
) {
    // Built once per composition and shared by both icons, so the eye and copy icons always get
    // the same size from one dimension resource.
    val iconModifier = Modifier.size(dimensionResource(R.dimen.pass_manager_password_visibility_icon_size))
    Column(Modifier.fillMaxWidth()) {
        // The label is the password string when isPassword is true and the username string
        // otherwise; its start and top paddings both come from the one no-padding dimension.
        GlobalHeader(
            modifier = Modifier,
            resString = if (isPassword) R.string.pass_manager_pass else R.string.pass_manager_username,
            textStyle = passwordManagerType.subtitle2,
            textColor = ASBTheme.colors.onBackgroundSecondary,
            paddingStart = dimensionResource(R.dimen.pass_manager_no_padding),
            paddingTop = dimensionResource(R.dimen.pass_manager_no_padding),
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the text box all the width the buttons leave, which keeps the
            // buttons at the row's end; the top padding applies to the text box only.
            Box(Modifier.weight(1f).padding(top = dimensionResource(R.dimen.manage_pass_text_header_top_padding))) {
                innerTextField()
            }
            // Only a password field gets the show/hide button; a username row has just the copy
            // button.
            if (isPassword) {
                // Because the icon is picked by reading this same state, it follows each tap:
                // false shows Visibility, then a tap sets true and the icon turns to
                // VisibilityOff.
                IconButton(onClick = { passwordVisibleState.value = !passwordVisibleState.value }) {
                    // The hide-password description is given in both states.
                    Icon(
                        imageVector = if (passwordVisibleState.value) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
                        contentDescription = context.getString(R.string.pass_manager_hide_password),
                        modifier = iconModifier,
                        tint = ASBTheme.colors.onBackgroundSecondary
                    )
                }
            }
            // Sends only the plain text of value, without its selection or composition range.
            IconButton(onClick = { copyField(value.text) }) {
                Icon(
                    imageVector = Icons.Filled.ContentCopy,
                    contentDescription = context.getString(R.string.mv_title_copy),
                    modifier = iconModifier,
                    tint = ASBTheme.colors.onBackgroundSecondary
                )
            }
        }
        // An error outranks focus, so it stays visible while the field is focused.
        Divider(
            color = if (isError) ASBTheme.colors.critical
            else if (hasFocusState.value) ASBTheme.colors.accent else ASBTheme.colors.onBackgroundSecondary
        )
    }
}
