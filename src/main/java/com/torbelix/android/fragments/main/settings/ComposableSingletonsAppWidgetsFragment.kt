/*
 * Stores the app-widgets screen as top-level composable lambdas, exposed to Java as static fields
 * through @JvmField.
 */
package com.torbelix.android.fragments.main.settings

import androidx.compose.runtime.Composable
import com.torbelix.android.composables.globalsettings.appwidgets.AppWidgetsScreen
import com.torbelix.android.ui.theme.ASBTheme

/**
 * Unthemed; rendering it directly skips ASBTheme.
 */
@JvmField
val appWidgetsScreen: @Composable () -> Unit = { AppWidgetsScreen() }
/**
 * Wraps appWidgetsScreen so AppWidgetsScreen always renders inside ASBTheme.
 */
@JvmField
val themedAppWidgetsScreen: @Composable () -> Unit = { ASBTheme(content = appWidgetsScreen) }
