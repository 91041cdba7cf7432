/*
 * Creates a search-text state holding an empty value; it is not remembered here, so each call
 * makes a new state.
 */
package com.torbelix.android.composables.history

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

fun SearchInputState(): MutableState<TextFieldValue> = mutableStateOf(value = TextFieldValue(""))
