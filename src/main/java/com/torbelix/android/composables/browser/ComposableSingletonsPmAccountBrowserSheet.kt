/*
 * Holds a composable lambda with an empty body, so invoking it emits no UI.
 */
package com.torbelix.android.composables.browser

import androidx.compose.runtime.Composable

val pmAccountBrowserSheetLambda1: @Composable () -> Unit = {

}
