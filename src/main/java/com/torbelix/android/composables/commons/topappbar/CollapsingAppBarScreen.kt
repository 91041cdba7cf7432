/*
 * Shows a screen whose top bar collapses as the content scrolls, placed inside a CustomScaffold
 * that supplies the bottom bar, floating action button, snackbar host and optional bottom sheet.
 * The padding that CustomScaffold hands to its content is applied to the collapsing scaffold, and
 * the caller's modifier comes before that padding.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.commons.topappbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.FabPosition
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import com.torbelix.android.composables.commons.CustomScaffold
import com.torbelix.android.composables.commons.CustomSnackBarHost
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreenRippleTheme
import me.onebone.toolbar.CollapsingToolbarScaffold
import me.onebone.toolbar.CollapsingToolbarScope
import me.onebone.toolbar.ScrollStrategy
import me.onebone.toolbar.rememberCollapsingToolbarScaffoldState

/**
 * The title, isPinned, actions, navigationIcon, surfaceColor and onSurfaceColor parameters are
 * read only by the default topBar, so passing a custom topBar leaves them unused.
 */
@Composable
fun CollapsingAppBarScreen(
    modifier: Modifier = Modifier,
    surfaceColor: Color = ASBTheme.colors.surface,
    onSurfaceColor: Color = ASBTheme.colors.onSurface,
    backgroundColor: Color = ASBTheme.colors.background,
    onBackgroundColor: Color = ASBTheme.colors.onBackground,
    title: String? = null,
    isPinned: Boolean = true,
    actions: @Composable RowScope.() -> Unit = {},
    navigationIcon: (@Composable () -> Unit)? = null,
    topBar: @Composable CollapsingToolbarScope.() -> Unit = {
        val view = LocalView.current
        AppBar(
            title = title,
            isPinned = isPinned,
            view = view,
            bgColor = surfaceColor,
            textColor = onSurfaceColor,
            navigationIcon = navigationIcon,
            actions = actions
        )
    },
    floatingActionButton: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    snackbarHost: @Composable (SnackbarHostState) -> Unit = { CustomSnackBarHost(it) },
    bottomSheet: @Composable ((@Composable () -> Unit) -> Unit)? = null,
    fabPosition: FabPosition = FabPosition.End,
    content: @Composable () -> Unit
) {
    // Remembered so the toolbar's collapse offset survives recomposition rather than resetting on
    // each pass.
    val scaffoldState = rememberCollapsingToolbarScaffoldState()

    // Everything below uses GreenRippleTheme for ripples, and a null elevation overlay stops
    // Material surfaces from being tinted by their elevation.
    CompositionLocalProvider(
        LocalRippleTheme provides GreenRippleTheme,
        LocalElevationOverlay provides null
    ) {
        CustomScaffold(
            backgroundColor = backgroundColor,
            onBackgroundColor = onBackgroundColor,
            bottomBar = bottomBar,
            floatingActionButton = floatingActionButton,
            snackbarHost = snackbarHost,
            bottomSheet = bottomSheet,
            floatingActionButtonPosition = fabPosition,
            content = {
                CollapsingToolbarScaffold(
                    modifier = modifier
                        .padding(it)
                        .fillMaxSize(),
                    state = scaffoldState,
                    scrollStrategy = ScrollStrategy.EnterAlwaysCollapsed,
                    toolbar = topBar
                ) {
                    // With EnterAlwaysCollapsed, scrolling back up brings the toolbar into view at
                    // its collapsed size first; it expands fully only once this content reaches
                    // its top.
                    content()
                }
            }
        )
    }
}

private val lambda1: @Composable RowScope.() -> Unit = {}

private val lambda2: @Composable () -> Unit = {}

/**
 * Same shape as the snackbarHost default: it passes the given SnackbarHostState straight to
 * CustomSnackBarHost.
 */
private val lambda3: @Composable (SnackbarHostState) -> Unit = { CustomSnackBarHost(it) }

private val lambda4: @Composable () -> Unit = {}
