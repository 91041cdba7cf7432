/*
 * Builds a top app bar whose title slot switches between a title text and a single-line search
 * field, together with the search input and the action row it uses. State is hoisted: the caller
 * owns searchActive and the TextFieldValue, and the bar only reports changes through
 * updateSearchForInputValue, onSearchInputValueChanged and onDropDownMenuChange. Tapping the
 * search/close action asks the caller to flip searchActive. On the next composition the title is
 * swapped for AppBarSearchInput, and a LaunchedEffect keyed on searchActive then either focuses
 * the field or clears its text. The dropdown button can only request that the menu open, while the
 * caller's dropdownMenu composable is always composed after the action row.
 */
package com.torbelix.android.composables.commons.topappbar

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.torbelix.android.composables.utils.preventForwardDelete
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.utils.R

/**
 * App bar search input.
 */
@Composable
fun AppBarSearchInput(
    placeholderId: Int,
    focusRequester: FocusRequester,
    searchInput: TextFieldValue,
    searchActive: Boolean,
    testTag: String = "search_appbar_input",
    onValueChanged: (TextFieldValue) -> Unit
) {
    // Selection handle and highlight both derive from onSurface, and the highlight is drawn at 40%
    // alpha so the selected characters stay visible beneath it.
    val selectionColors = TextSelectionColors(
        handleColor = ASBTheme.colors.onSurface,
        backgroundColor = ASBTheme.colors.onSurface.copy(alpha = 0.4f)
    )

    // Read here because a composition local can only be read during composition, not inside the
    // onSearch callback; if no controller is present, the safe call makes hiding the keyboard a
    // no-op.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Use LocalTextSelectionColors = overriden text selection colors
    CompositionLocalProvider(LocalTextSelectionColors provides selectionColors) {
        // Use subtitle1 text styles instead of the default
        ProvideTextStyle(value = MaterialTheme.typography.subtitle1) {
            // Prepare common modifiers
            val commonModifier = Modifier
                .preventForwardDelete(searchInput)
                .let {
                    // The focusRequester is attached only while search is active, which is the
                    // state in which AppBarWithSearchAndMenu calls requestFocus on it; when
                    // inactive, the field just fills the width.
                    if (searchActive) it.focusRequester(focusRequester) else it.fillMaxWidth()
                }
                .testTag(testTag)

            // Common text style.
            val textStyle = TextStyle(
                color = ASBTheme.colors.onSurface,

                fontSize = 20.sp,
                fontWeight = FontWeight.Normal,

                fontFamily = FontFamily.Default,
                textAlign = TextAlign.Start
            )

            // Common keyboard properties.
            val keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Search
            )

            // Common keybaord actions: hide keyboard on search.
            val keyboardActions = KeyboardActions(
                onSearch = {
                    keyboardController?.hide()
                }
            )

            // Build basic text input field.
            BasicTextField(
                value = searchInput,
                onValueChange = onValueChanged,
                modifier = commonModifier,
                textStyle = textStyle,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = true,
                cursorBrush = SolidColor(ASBTheme.colors.onSurface),
                decorationBox = { innerTextField ->
                    // This will be the text input hint and the inner text field.

                    if (searchInput.text.isEmpty()) {
                        // Empty text -> display hint.
                        Text(
                            text = stringResource(placeholderId),
                            color = ASBTheme.colors.onSurfaceSecondary
                        )
                    }

                    innerTextField()
                }
            )
        }
    }
}

/**
 * Top app bar:
 * 1. A navigation button on the left.
 * 2. Title left-aligned on top of the TopAppBar, replaced by a search field while searching.
 * 3. Search button toggling the search field.
 * 4. Optional drop down menu button.
 */
@Composable
fun AppBarWithSearchAndMenu(
    showDropDownMenu: Boolean = false,
    titleId: Int,
    placeholderId: Int,
    searchInput: TextFieldValue,
    searchActive: Boolean,
    onNavigationBack: () -> Unit,
    testTag: String = "search_appbar",
    updateSearchForInputValue: (Boolean) -> Unit,
    onSearchInputValueChanged: (TextFieldValue) -> Unit,
    onDropDownMenuChange: (Boolean) -> Unit = {},
    dropdownMenu: @Composable () -> Unit = {}
) {
    // Focus requester for the search input: focus on search.
    val focusRequester = remember { FocusRequester() }

    // Child tags are built from this base, so with the default "search_appbar" the title becomes
    // "search_appbar_title" and the back button "search_appbar_button". The input keeps its own
    // default tag regardless of this value.
    val modifier = Modifier.testTag(testTag)

    // App-flavored colors.
    val surfaceColor = ASBTheme.colors.surface

    // Only backgroundColor is overridden here, so each child sets its own colour or tint to
    // onSurface.
    TopAppBar(
        title = {
            if (!searchActive) {
                // Shown only while search is closed; the title text and the search input never
                // appear together.
                Text(
                    text = stringResource(id = titleId),
                    modifier = Modifier.testTag(
                        tag = "${testTag}_title"
                    ),
                    color = ASBTheme.colors.onSurface
                )
            } else {
                // This branch runs only when searchActive is true, so the input always attaches
                // focusRequester and the later requestFocus has a target.
                AppBarSearchInput(
                    placeholderId = placeholderId,
                    focusRequester = focusRequester,
                    searchInput = searchInput,
                    searchActive = searchActive,
                    onValueChanged = onSearchInputValueChanged
                )
            }
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(
                onClick = onNavigationBack,
                modifier = Modifier.testTag(
                    "${testTag}_button"
                )
            ) {
                // The back icon comes from the utils resource class R, not from the ui resources
                // aliased as AppResources.
                Icon(
                    painter = painterResource(
                        id = R.drawable.ic_navigation_back
                    ),
                    contentDescription = stringResource(
                        id = R.string.back
                    ),
                    tint = ASBTheme.colors.onSurface
                )
            }
        },
        actions = {
            TopAppBarWithSearchAndMenuActions(
                showDropDownMenu = showDropDownMenu,
                searchActive = searchActive,
                updateSearchForInputValue = updateSearchForInputValue,
                onDropDownMenu = {
                    onDropDownMenuChange(true)
                },
                dropdownMenu = dropdownMenu
            )
        },
        backgroundColor = surfaceColor
    )

    // Focus the search field when search opens.
    LaunchedEffect(searchActive) {
        // LaunchedEffect runs after composition is applied and again whenever searchActive
        // changes, so the input's focus modifier is already in place when focus is requested. It
        // also runs on first composition: starting with search closed sends an empty value to the
        // caller once.
        if (searchActive) {
            // Focuses the field so the user can type without tapping it first.
            focusRequester.requestFocus()
        } else {
            // Reset the search field on closing.
            onSearchInputValueChanged(TextFieldValue(""))
        }
    }
}

/**
 * Actions for [AppBarWithSearchAndMenu].
 */
@Composable
fun TopAppBarWithSearchAndMenuActions(
    showDropDownMenu: Boolean = false,
    searchActive: Boolean,
    updateSearchForInputValue: (Boolean) -> Unit,
    onDropDownMenu: () -> Unit,
    dropdownMenu: @Composable () -> Unit
) {
    // wrapContentSize(Alignment.TopEnd) sizes the row to its buttons and pins it to the top-end
    // corner of the space it is given.
    Row(
        modifier = Modifier.wrapContentSize(Alignment.TopEnd)
    ) {
        // Search button
        IconButton(onClick = {
            updateSearchForInputValue(!searchActive)
        }) {
            // The click always sends the negation of the current state. For example, false sends
            // true, the caller opens search, and on recomposition this icon becomes close. The
            // icon and its description switch together, so screen readers announce the action the
            // button will perform.
            Icon(
                painter = painterResource(
                    id = if (searchActive) {
                        // The close drawable and both strings come from the ui module's resource
                        // class, while the search drawable below comes from the utils R.
                        com.torbelix.android.ui.R.drawable.ic_close
                    } else {
                        // Search icon, shown while search is closed.
                        R.drawable.ic_search_realdeal
                    }
                ),
                contentDescription = stringResource(
                    id = if (searchActive) {
                        // Spoken label while search is open.
                        com.torbelix.android.ui.R.string.close
                    } else {
                        // Spoken label while search is closed.
                        com.torbelix.android.ui.R.string.search
                    }
                ),
                tint = ASBTheme.colors.onSurface
            )
        }

        // The button only reports an open request, because AppBarWithSearchAndMenu maps it to
        // onDropDownMenuChange(true). Closing the menu has to be reported to the caller by other
        // means, such as the dropdownMenu content.
        if (showDropDownMenu) {
            // Drop down button
            IconButton(
                onClick = onDropDownMenu,
                modifier = Modifier.testTag("dropdown_menu_button")
            ) {
                // Three-dot icon labelled with the ui "options" string, so the button has an
                // accessible name.
                Icon(
                    painter = painterResource(
                        id = R.drawable.ic_vertical_three_dots
                    ),
                    contentDescription = stringResource(
                        id = com.torbelix.android.ui.R.string.options
                    ),
                    tint = ASBTheme.colors.onSurface
                )
            }
        }
    }

    // The drop down itself
    dropdownMenu()
}

/**
 * Composable lambda that emits nothing.
 */
private val emptyContent: @Composable () -> Unit = {}

/**
 * Back arrow taken from the material icon set rather than a drawable, labelled with the ui
 * module's back string and tinted onSurface.
 */
private val backArrowIcon: @Composable () -> Unit = {
    Icon(
        Icons.Filled.ArrowBack,
        contentDescription = stringResource(AppResources.string.back),
        tint = ASBTheme.colors.onSurface
    )
}

/**
 * Overflow icon with a null contentDescription, so accessibility services treat it as decorative.
 */
private val moreIcon: @Composable () -> Unit = {
    Icon(
        Icons.Filled.MoreVert,
        contentDescription = null,
        tint = ASBTheme.colors.onSurface
    )
}
