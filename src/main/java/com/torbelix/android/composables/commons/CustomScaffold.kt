/*
 * Wraps Material Scaffold with theme defaults, mapping background to backgroundColor and
 * onBackground to contentColor. It can also nest the whole scaffold inside a caller-supplied
 * bottom sheet container. All slot lambdas and floating action button settings are passed straight
 * through. Both branches build an identical Scaffold call, so a change to one must be copied to
 * the other.
 */
package com.torbelix.android.composables.commons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.FabPosition
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.torbelix.android.ui.theme.ASBTheme

/**
 * bottomSheet receives the whole Scaffold as its content lambda and must call it; if it never
 * does, nothing in the scaffold is composed.
 */
@Composable
fun CustomScaffold(
    backgroundColor: Color = ASBTheme.colors.background,
    onBackgroundColor: Color = ASBTheme.colors.onBackground,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    snackbarHost: @Composable (SnackbarHostState) -> Unit = {},
    bottomSheet: (@Composable (content: @Composable () -> Unit) -> Unit)? = null,
    floatingActionButton: @Composable () -> Unit = {},
    floatingActionButtonPosition: FabPosition = FabPosition.End,
    isFloatingActionButtonDocked: Boolean = false,
    content: @Composable (PaddingValues) -> Unit
) {
    // A null bottomSheet means no wrapping. A non-null one controls where the scaffold is placed.
    if (bottomSheet != null) {
        // This trailing lambda is the content argument handed to bottomSheet, which invokes it at
        // whatever point inside its own layout it chooses.
        bottomSheet {
            Scaffold(
                topBar = topBar,
                bottomBar = bottomBar,
                snackbarHost = snackbarHost,
                floatingActionButton = floatingActionButton,
                floatingActionButtonPosition = floatingActionButtonPosition,
                isFloatingActionButtonDocked = isFloatingActionButtonDocked,
                backgroundColor = backgroundColor,
                contentColor = onBackgroundColor
            ) {
                // Padding from Scaffold, which accounts for the top and bottom bars, is passed on
                // unchanged. Content must apply it itself, or it will draw beneath the bars.
                content(it)
            }
        }
    } else {
        // Without a sheet, the scaffold is composed directly at this level.
        Scaffold(
            topBar = topBar,
            bottomBar = bottomBar,
            snackbarHost = snackbarHost,
            floatingActionButton = floatingActionButton,
            floatingActionButtonPosition = floatingActionButtonPosition,
            isFloatingActionButtonDocked = isFloatingActionButtonDocked,
            backgroundColor = backgroundColor,
            contentColor = onBackgroundColor
        ) {
            // Forwards the padding the same way as the sheet branch.
            content(it)
        }
    }
}
