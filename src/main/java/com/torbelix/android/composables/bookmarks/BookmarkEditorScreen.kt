/*
 * Builds a form that edits a bookmark's name and URL, then hands the cleaned values to onClickSave
 * when the top bar save action fires. Both fields keep their text in saveable TextFieldValue state
 * that is seeded once from the bookmark. An error flag is shared by two paths: edits to the URL
 * field set it, and the save action raises it and checks it before calling back. A bookmark id of
 * 0 selects the create title and the fixed icon. The Next key moves focus from name to URL, and
 * each field scrolls itself into view when it gains focus.
 */
package com.torbelix.android.composables.bookmarks

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.viewinterop.AndroidView
import com.torbelix.android.composables.commons.topappbar.CollapsingAppBarScreen
import com.torbelix.android.composables.commons.topappbar.TopAppBarWithSaveActions
import com.torbelix.android.repo.main.models.BookmarkModel
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.utils.bitmap.FaviconUtils
import kotlinx.coroutines.launch

/**
 * Screen to create or edit a bookmark, with a save action in the top bar.
 * Fields :
 *  - bookmark icon, using Android view container because of the favicon util for loading image.
 *  - bookmark name
 *  - bookmark URL, flagged as error while empty.
 *  - text selection colors taken from the theme accent.
 *  - scroll to the focused field to avoid keyboard obscuring form fields.
 */
@ExperimentalComposeUiApi
@ExperimentalFoundationApi
@Composable
@ExperimentalMaterialApi
fun BookmarkEditorScreen(
    view: View,
    bookmark: BookmarkModel,
    onClickSave: (title: String, url: String) -> Unit
) {
    // Set text field content
    val nameInput = rememberSaveable(stateSaver = TextFieldValue.Saver) {
        // The bookmark seeds this only on first composition. rememberSaveable has no keys here, so
        // a different bookmark passed in later does not reset the field, while the saver keeps
        // text and selection across activity recreation.
        mutableStateOf(TextFieldValue(bookmark.title))
    }
    // Same seeding rule as the name. The initial URL is not checked, so the error flag starts
    // false even for an empty URL and is raised only by an edit or a save attempt.
    val urlInput = rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue(bookmark.url))
    }
    // Error state of the URL field, set while the URL is empty.
    val error = rememberSaveable { mutableStateOf(false) }
    // Focus control for the URL field, requested by the Next action of the name field.
    val focusRequester = remember { FocusRequester() }
    // Soft keyboard, to hide at end of manual editing
    val keyboard = LocalSoftwareKeyboardController.current
    // Theme accent color for handles, translucent accent for selection background
    val selectionColors = TextSelectionColors(
        handleColor = ASBTheme.colors.accent,
        backgroundColor = ASBTheme.colors.accent.copy(alpha = 0.4f)
    )
    // An id of 0 is treated as a new bookmark and shows the create title; any other id shows the
    // edit title. The icon below uses the same test.
    val screenTitle =
        if (bookmark.id == 0L) stringResource(R.string.create_bookmark)
        else stringResource(R.string.edit_bookmark)

    // Save bookmark action, rejects an empty URL and adds a scheme when missing
    val onClickInternalSave = {
        if (urlInput.value.text.trim().length == 0) {
            // The save action sets this flag but never clears it, so once it is raised, saving
            // does nothing until the user edits the URL. A URL of only spaces clears the flag
            // while typing, because the edit check does not trim, but the trim here raises it
            // again.
            error.value = true
        }
        if (!error.value) {
            // Prefix http:// when the URL has no scheme
            var saveUrl = urlInput.value.text.trim { it <= ' ' }
            if (!saveUrl.contains("://")) {
                saveUrl = "http://" + saveUrl
            }
            // The name may be empty; only the URL is required. The name is passed first and the
            // URL second to onClickSave.
            val saveName = nameInput.value.text.trim { it <= ' ' }
            // Reached only when the flag is false after the empty check above; this screen itself
            // does not leave or close after the call.
            onClickSave.invoke(saveName, saveUrl)
        }
    }


    // No elevation overlay, so elevated surfaces keep their theme colors
    CompositionLocalProvider(
        LocalElevationOverlay provides null) {
        // The save lambda is rebuilt on each recomposition but reads the state holders only when
        // invoked, so it sees the current text and flag at tap time.
        CollapsingAppBarScreen(
            title = screenTitle,
            actions = { TopAppBarWithSaveActions(onSave = onClickInternalSave) }
        ) {
            // Scope bound to this composition, needed because bringIntoView is a suspend call and
            // the focus callbacks are not. Its jobs are cancelled when the screen leaves
            // composition.
            val coroutineScope = rememberCoroutineScope()
            // Each field has its own requester, and asks for it when focused.
            val bringIntoViewRequester = remember { BringIntoViewRequester() }
            val urlBringIntoViewRequester = remember { BringIntoViewRequester() }

            // Scrollable column holding the form
            Column(
                modifier = Modifier
                    .background(ASBTheme.colors.background)
                    .verticalScroll(rememberScrollState())
                    .fillMaxSize()
                    .padding(horizontal = dimensionResource(id = R.dimen.bookmark_padding)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Bookmark icon (favicon or default)
                Card(
                    modifier = Modifier.padding(top = dimensionResource(id = R.dimen.gs_side)),
                    shape = CircleShape,
                    backgroundColor = ASBTheme.colors.surface,
                    border = BorderStroke(
                        width = dimensionResource(id = R.dimen.border_width_slim),
                        color = ASBTheme.colors.onBackgroundExtraLight
                    ),
                    elevation = dimensionResource(id = R.dimen.no_elevation_card)
                ) {
                    // Shared by both icon branches, so the favicon view and the fixed image get
                    // the same size and padding.
                    val iconModifier = Modifier
                        .size(dimensionResource(id = R.dimen.icon_size_large_padded))
                        .padding(dimensionResource(id = R.dimen.speed_dial_icon_padding))
                    // Only a bookmark with a nonzero id loads its favicon; a new one shows a fixed
                    // drawable instead.
                    if (bookmark.id != 0L) {
                        // The factory creates the image view once. Update runs after creation and
                        // again on recomposition, passing the view to FaviconUtils.load. The
                        // spread of an empty array gives no extra int arguments.
                        AndroidView(
                            factory = { context -> AppCompatImageView(context) },
                            modifier = iconModifier,
                            update = { FaviconUtils.load(bookmark, it, *intArrayOf()) }
                        )
                    } else {
                        // A null content description leaves this image without an accessibility
                        // label.
                        Image(
                            painter = painterResource(
                                id = R.drawable.ic_nav_secure_browser
                            ),
                            null,
                            modifier = iconModifier
                        )
                    }
                }
                // Bookmark name
                CompositionLocalProvider(LocalTextSelectionColors provides selectionColors) {
                    // Single line with an IME Next action. Pressing Next moves focus to the URL
                    // field through focusRequester, which is attached only to that field below.
                    TextField(
                        modifier = Modifier
                            .background(ASBTheme.colors.background)
                            .bringIntoViewRequester(bringIntoViewRequester)
                            .onFocusEvent {
                                // hasFocus is true when this node or a child holds focus. When it
                                // turns true, the field asks the scrolling column to bring it into
                                // view.
                                if (it.hasFocus)
                                    coroutineScope.launch { bringIntoViewRequester.bringIntoView() }
                            }
                            .fillMaxWidth()
                            .padding(top = dimensionResource(id = R.dimen.gs_side))
                            .testTag("bookmark_name"),
                        value = nameInput.value,
                        singleLine = true,
                        onValueChange = { nameInput.value = it },
                        label = { Text(text = stringResource(R.string.dialog_edit_bookmark_name)) },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next,
                        ),
                        keyboardActions = KeyboardActions(
                            onNext = { focusRequester.requestFocus() }
                        ),
                        colors = TextFieldDefaults.textFieldColors(
                            textColor = ASBTheme.colors.onBackground,
                            backgroundColor = ASBTheme.colors.background,
                            cursorColor = ASBTheme.colors.accent,
                            focusedIndicatorColor = ASBTheme.colors.accent,
                            unfocusedIndicatorColor = ASBTheme.colors.onBackgroundDisabled,
                            focusedLabelColor = ASBTheme.colors.onBackground,
                            unfocusedLabelColor = ASBTheme.colors.onBackground,
                        ),
                    )
                }
                // Bookmark URL, that one is mandatory for saving.
                CompositionLocalProvider(LocalTextSelectionColors provides selectionColors) {
                    // isError drives the error styling from the shared flag, which stays on after
                    // a rejected save until the next edit.
                    TextField(
                        modifier = Modifier
                            .background(ASBTheme.colors.background)
                            .bringIntoViewRequester(urlBringIntoViewRequester)
                            .focusRequester(focusRequester)
                            .onFocusEvent {
                                // Checks isFocused, meaning this node itself holds focus, where
                                // the name field checks hasFocus. Focus arriving here from the
                                // name field's Next action also triggers the scroll.
                                if (it.isFocused)
                                    // Uses its own requester so the scroll targets this field
                                    // rather than the name field.
                                    coroutineScope.launch { urlBringIntoViewRequester.bringIntoView() }
                            }
                            .padding(top = dimensionResource(id = R.dimen.bookmark_padding))
                            .fillMaxWidth()
                            .testTag("bookmark_url"),
                        value = urlInput.value,
                        singleLine = true,
                        isError = error.value,
                        onValueChange = {
                            urlInput.value = it
                            error.value = it.text.isEmpty()
                        },
                        label = { Text(text = stringResource(R.string.dialog_edit_bookmark_url)) },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Done,
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = { keyboard?.hide() }
                        ),
                        colors = TextFieldDefaults.textFieldColors(
                            textColor = ASBTheme.colors.onBackground,
                            backgroundColor = ASBTheme.colors.background,
                            cursorColor = ASBTheme.colors.accent,
                            focusedIndicatorColor = ASBTheme.colors.accent,
                            unfocusedIndicatorColor = ASBTheme.colors.onBackgroundDisabled,
                            focusedLabelColor = ASBTheme.colors.onBackground,
                            unfocusedLabelColor = ASBTheme.colors.onBackground,
                        ),
                    )
                }

            }
        }
    }
}
