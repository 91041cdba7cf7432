/*
 * Provides a composable that accepts a message but has an empty body.
 */
package com.torbelix.android.composables.utils

import androidx.compose.runtime.Composable

@Composable
fun LogRecompositions(msg: String) {
}
