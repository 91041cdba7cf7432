package com.torbelix.android.fragments.main.settings

import androidx.compose.runtime.Composable
import com.torbelix.android.composables.globalsettings.appwidgets.AppWidgetsScreen
import com.torbelix.android.ui.theme.ASBTheme

@JvmField
val lambda1: @Composable () -> Unit = { AppWidgetsScreen() }
/**
 * Wraps lambda1 so AppWidgetsScreen always renders inside ASBTheme.
 */
@JvmField
val lambda2: @Composable () -> Unit = { ASBTheme(content = lambda1) }
