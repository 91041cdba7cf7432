/*
 * Creates a fresh password-visibility state on each call, starting false (hidden).
 */
package com.torbelix.android.composables.passwordmanager

import androidx.compose.runtime.mutableStateOf

private object ManagePasswordAccountFieldPasswordVisibility {
    operator fun invoke() = mutableStateOf(false)
}
