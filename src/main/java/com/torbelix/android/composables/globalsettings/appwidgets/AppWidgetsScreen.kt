/*
 * Builds the app widgets settings screen in Compose. AppWidgetsScreen creates a remembered
 * snackbar state, a coroutine scope and the system dark-theme flag, then passes them to
 * AppWidgetsMainBlock inside a collapsing app bar screen with overscroll disabled. The other
 * composables are themed pieces with test tags: title, subtitle, illustration and a clickable
 * widget preview card. showAppWidgetsSnackBar shows a tutorial message on whatever
 * SnackbarHostState it is given, so it must receive the same state the screen's host renders to be
 * seen.
 */
package com.torbelix.android.composables.globalsettings.appwidgets

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torbelix.android.composables.commons.CustomSnackBarHost
import com.torbelix.android.composables.commons.topappbar.CollapsingAppBarScreen
import com.torbelix.android.fragments.main.settings.AppWidgetViewModel
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.appWidgetsType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * showSnackbar suspends until the snackbar is dismissed or its action is pressed, so the work is
 * launched in the given scope and this function returns at once.
 */
fun showAppWidgetsSnackBar(snackbarHostState: SnackbarHostState, context: Context, coroutineScope: CoroutineScope) {
    coroutineScope.launch {
        // Both strings are resolved from the context when the coroutine runs, and the action label
        // gives the user a button to dismiss the tutorial message.
        val message = context.getString(R.string.snack_appwidget_tutorial)
        val action = context.getString(R.string.got_it)
        snackbarHostState.showSnackbar(
            message = message,
            actionLabel = action
        )
    }
}

/**
 * The title gets small padding only on top, so consecutive blocks are spaced above each title and
 * not below it.
 */
@Composable
fun AppWidgetsTitle(text: String, testTag: String) {
    Text(
        modifier = Modifier
            .padding(
                start = 0.dp,
                top = dimensionResource(id = R.dimen.appwidgets_padding_small),
                end = 0.dp,
                bottom = 0.dp
            )
            .testTag(testTag),
        text = text,
        color = ASBTheme.colors.accent,
        style = appWidgetsType.h1
    )
}

/**
 * Unlike the title, the subtitle is padded equally above and below.
 */
@Composable
fun AppWidgetsSubtitle(text: String, testTag: String) {
    Text(
        modifier = Modifier
            .padding(
                horizontal = 0.dp,
                vertical = dimensionResource(id = R.dimen.appwidgets_padding_small)
            )
            .testTag(testTag),
        text = text,
        color = ASBTheme.colors.onBackgroundSecondary,
        style = appWidgetsType.h2
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AppWidgetsScreen(
    model: AppWidgetViewModel = viewModel()
) {
    val context = LocalContext.current
    // remember keeps one SnackbarHostState across recompositions; a fresh state on each
    // recomposition would lose a snackbar that is showing.
    val snackbarHostState = remember { SnackbarHostState() }
    // The lambda ignores its parameter and always renders the remembered state captured here.
    val snackbarHost: @Composable (SnackbarHostState) -> Unit = { CustomSnackBarHost(snackbarHostState) }
    // This scope is tied to this composition, so snackbar jobs launched in it are cancelled when
    // the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val isDarkTheme = isSystemInDarkTheme()

    CollapsingAppBarScreen(
        title = stringResource(R.string.settings_widgets),
        snackbarHost = snackbarHost
    ) {
        // Disables the overscroll effect for the screen content
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            // enabled receives the dark-theme flag, so it is true only while the system is in dark
            // theme.
            AppWidgetsMainBlock(
                viewModel = model,
                context = context,
                enabled = isDarkTheme,
                snackbarHostState = snackbarHostState,
                coroutineScope = coroutineScope
            )
        }
    }
}

/**
 * The image is scaled to the full available width with its aspect ratio kept, and it has no
 * content description.
 */
@Composable
fun AppWidgetsIllustration(painter: Painter) {
    Image(
        modifier = Modifier
            .padding(
                horizontal = 0.dp,
                vertical = dimensionResource(id = R.dimen.appwidgets_padding_small)
            )
            .fillMaxWidth(),
        painter = painter,
        contentDescription = null,
        contentScale = ContentScale.FillWidth
    )
}

/**
 * Test tags are derived from testTag: "widget_small" yields "widget_small_preview" for the card
 * and "widget_small_name" for the label.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AppWidget(
    modifier: Modifier,
    painter: Painter,
    title: String,
    onClick: () -> Unit,
    testTag: String
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The whole card area calls onClick. It has a fixed dimension-resource height, no
        // elevation, square corners and a 0.5dp border.
        Card(
            modifier = Modifier.fillMaxSize().height(dimensionResource(id = R.dimen.appwidgets_card_height)).testTag("${testTag}_preview"),
            elevation = 0.dp,
            backgroundColor = ASBTheme.colors.surface,
            shape = RoundedCornerShape(0.dp),
            border = BorderStroke(0.5.dp, ASBTheme.colors.onBackgroundLight),
            onClick = onClick
        ) {
            // ContentScale.Inside shrinks the preview to fit inside the padded area but never
            // enlarges it beyond its intrinsic size.
            Image(
                modifier = Modifier
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.appwidgets_padding_horizontal_image),
                        vertical = dimensionResource(id = R.dimen.appwidgets_padding_vertical_image)
                    )
                    .fillMaxWidth(),
                painter = painter,
                contentDescription = null,
                contentScale = ContentScale.Inside
            )
        }

        // The label has a fixed 8dp gap above and 18dp below, and the 18dp separates this widget
        // from whatever follows it.
        Text(
            modifier = Modifier
                .padding(
                    start = 0.dp,
                    top = 8.dp,
                    end = 0.dp,
                    bottom = 18.dp
                )
                .testTag("${testTag}_name"),
            text = title,
            color = ASBTheme.colors.onBackgroundSecondary,
            style = appWidgetsType.h3
        )
    }
}
