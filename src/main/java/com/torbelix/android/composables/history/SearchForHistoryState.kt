/*
 * Creates a search-visibility state that starts hidden; it is not remembered here, so each call
 * makes a new state.
 */
package com.torbelix.android.composables.history

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

fun SearchForHistoryState(): MutableState<Boolean> = mutableStateOf(value = false)
