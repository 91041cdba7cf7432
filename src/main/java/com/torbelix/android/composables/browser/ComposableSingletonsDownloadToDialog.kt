/*
 * Holds cancel and save button labels as RowScope composable lambdas, each one uppercasing a
 * string resource.
 */
package com.torbelix.android.composables.browser

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torbelix.android.ui.R

val downloadToLambda1: @Composable RowScope.() -> Unit =
    { Text(stringResource(id = R.string.cancel).uppercase()) }

/**
 * This matches the cancel label except for its string resource.
 */
val downloadToLambda2: @Composable RowScope.() -> Unit =
    { Text(stringResource(id = R.string.save).uppercase()) }
