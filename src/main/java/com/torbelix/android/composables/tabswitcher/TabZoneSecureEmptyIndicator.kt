/*
 * Shows an empty body inside a fade-in and fade-out AnimatedVisibility. Visibility reads a
 * remembered state that starts true and is never changed here, so no transition ever runs.
 */
package com.torbelix.android.composables.tabswitcher

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf

@Composable
fun TabZoneSecureEmptyIndicator() {
    AnimatedVisibility(
        visible = remember { mutableStateOf(true) }.value
        ,
        enter = fadeIn(),
        exit = fadeOut()
    ) {

    }
}
