/*
 * Builds a Compose screen that creates or edits one speed dial entry, with a favicon preview, a
 * name field and a URL field under a collapsing app bar that has a save action. The field text and
 * two error flags live in saveable state, so they survive configuration changes. Each URL edit
 * sets both the field's error flag and the flag that disables saving. On save, the text is trimmed
 * and a scheme-less URL is normalised. The entry is then inserted when its id is 0 or updated
 * otherwise, and the screen pops itself off the back stack.
 */
package com.torbelix.android.composables.bookmarks

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torbelix.android.composables.commons.topappbar.CollapsingAppBarScreen
import com.torbelix.android.composables.commons.topappbar.TopAppBarWithSaveActions
import com.torbelix.android.fragments.main.bookmark.CardsViewModel
import com.torbelix.android.speeddial.main.data.model.SpeedDial
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.utils.bitmap.FaviconUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

/**
 * The passed speedDial both seeds the fields and is written to on save, so after a save the
 * caller's object holds the new name and URL.
 */
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@Composable
fun SpeedDialEditorScreen(
    view: View,
    model: CardsViewModel = viewModel(),
    speedDial: SpeedDial,
    popBackStack: () -> Unit
) {
    // TextFieldValue.Saver keeps the text and cursor selection across recreation, and the initial
    // value comes from the entry being edited.
    val nameState = rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue(speedDial.name))
    }

    val urlState = rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue(speedDial.url))
    }

    // errorState only turns the URL field red, and it starts false so an untouched field is not
    // shown as an error.
    val errorState = rememberSaveable { mutableStateOf(false) }
    // saveErrorState disables the save button, and it starts true when the incoming URL is empty.
    // A new entry with no URL therefore cannot be saved until something is typed.
    val saveErrorState = rememberSaveable { mutableStateOf(speedDial.url.isEmpty()) }

    // Lets the name field's Next key action move focus straight to the URL field.
    val focusUrl = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    val coroutineScope = rememberCoroutineScope()
    // One requester is attached to both text fields, and each field's focus handler asks it to
    // scroll into view.
    val bringIntoViewRequester1 = remember { BringIntoViewRequester() }
    // The accent colour is used for the selection handles, and the same colour at 40% alpha is
    // used for the highlighted text.
    val selectionColors = TextSelectionColors(ASBTheme.colors.accent, ASBTheme.colors.accent.copy(alpha = 0.4f))
    // An id of 0L marks an entry that is not stored yet, and the same test later chooses insert
    // over update.
    val title = if (speedDial.id == 0L) R.string.create_shortcut else R.string.edit_shortcut
    CollapsingAppBarScreen(
        title = stringResource(title),
        actions = {
            TopAppBarWithSaveActions(
                enabled = !saveErrorState.value,
                onSave = {
                    if (urlState.value.text.trim().isEmpty()) {
                        // The field's own check only catches fully empty text, so whitespace-only
                        // input still enables the button. For example, "   " trims to "" here,
                        // which sets the error and skips the save block below.
                        errorState.value = true
                    }
                    if (!errorState.value) {
                        // The predicate strips spaces and control characters (code points up to
                        // U+0020) from both ends.
                        speedDial.name = nameState.value.text.trim { it <= ' ' }
                        var url = urlState.value.text.trim { it <= ' ' }
                        // Without a scheme the address is treated as plain http
                        if (!url.contains("://")) {
                            url = "http://$url"
                            if (!url.endsWith("/")) {
                                url = "$url/"
                            }
                        }
                        // This mutates the passed object in place before it is persisted.
                        speedDial.url = url
                        if (speedDial.id == 0L) {
                            // New entries are inserted from the trimmed URL and name, and the
                            // remaining arguments are passed as null, 0 and null.
                            model.insertSpeedDial(speedDial.url, speedDial.name, null, 0, null)
                        } else {
                            // The update flow is collected in a fresh scope on the Default
                            // dispatcher rather than the composition scope, so popping the screen
                            // does not cancel it. take(1) stops collection after the first
                            // emission.
                            model.updateSpeedDial(speedDial).take(1).launchIn(CoroutineScope(Dispatchers.Default))
                        }
                        // Navigation happens right away, without waiting for the insert or update
                        // to finish.
                        popBackStack()
                    }
                }
            )
        }
    ) {
        // The vertical scroll lets the focused field be brought into view when the keyboard
        // shrinks the space.
        Column(
            modifier = Modifier
                .background(ASBTheme.colors.background)
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
                .padding(horizontal = dimensionResource(R.dimen.bookmark_padding)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The update block reads speedDial's stored url, name and faviconPath rather than
            // urlState, so the preview does not follow the text being typed.
            AndroidView(
                factory = { context ->
                    AppCompatImageView(context)
                },
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.gs_side))
                    .size(dimensionResource(R.dimen.icon_size_large_padded)),
                update = {
                    FaviconUtils.load(
                        speedDial.url,
                        speedDial.name,
                        speedDial.faviconPath,
                        it,
                        false
                    )
                }
            )
            // Scopes the accent selection colours to this field only.
            CompositionLocalProvider(LocalTextSelectionColors provides selectionColors) {
                TextField(
                    value = nameState.value,
                    onValueChange = { nameState.value = it },
                    modifier = Modifier
                        .background(ASBTheme.colors.background)
                        .bringIntoViewRequester(bringIntoViewRequester1)
                        .onFocusEvent {
                            // hasFocus is also true when a child holds focus, so this scrolls
                            // whenever focus is anywhere inside the field.
                            if (it.hasFocus)
                                coroutineScope.launch { bringIntoViewRequester1.bringIntoView() }
                        }
                        .fillMaxWidth()
                        .padding(top = dimensionResource(R.dimen.gs_side))
                        .testTag("speed_dial_editor_name"),
                    label = { Text(text = stringResource(R.string.name)) },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(
                        onNext = {
                            focusUrl.requestFocus()
                        }
                    ),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = ASBTheme.colors.background,
                        textColor = ASBTheme.colors.onBackground,
                        focusedIndicatorColor = ASBTheme.colors.accent,
                        unfocusedIndicatorColor = ASBTheme.colors.onBackgroundSecondary,
                        cursorColor = ASBTheme.colors.accent,
                        focusedLabelColor = ASBTheme.colors.onBackground,
                        unfocusedLabelColor = ASBTheme.colors.onBackground,
                    ),
                )
            }
            CompositionLocalProvider(LocalTextSelectionColors provides selectionColors) {
                // Both flags follow emptiness on every keystroke. Typing "a" clears both, and
                // deleting the last character sets both again.
                TextField(
                    value = urlState.value,
                    onValueChange = {
                        urlState.value = it
                        errorState.value = it.text.isEmpty()
                        saveErrorState.value = it.text.isEmpty()
                    },
                    modifier = Modifier
                        .background(ASBTheme.colors.background)
                        .bringIntoViewRequester(bringIntoViewRequester1)
                        .focusRequester(focusUrl)
                        .onFocusEvent {
                            // Unlike the name field, this uses isFocused, which fires only when
                            // the field itself holds focus.
                            if (it.isFocused)
                                coroutineScope.launch { bringIntoViewRequester1.bringIntoView() }
                        }
                        .padding(top = dimensionResource(R.dimen.bookmark_padding))
                        .fillMaxWidth()
                        .testTag("speed_dial_editor_url"),
                    label = { Text(text = stringResource(R.string.url)) },
                    isError = errorState.value,
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            keyboardController?.hide()
                        }
                    ),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = ASBTheme.colors.background,
                        textColor = ASBTheme.colors.onBackground,
                        focusedIndicatorColor = ASBTheme.colors.accent,
                        unfocusedIndicatorColor = ASBTheme.colors.onBackgroundDisabled,
                        cursorColor = ASBTheme.colors.accent,
                        focusedLabelColor = ASBTheme.colors.onBackground,
                        unfocusedLabelColor = ASBTheme.colors.onBackground,
                    ),
                )
            }
        }
    }
}
