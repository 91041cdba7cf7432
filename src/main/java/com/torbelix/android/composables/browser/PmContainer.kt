/*
 * Shows a password-manager sheet that slides in vertically and shrinks toward the bottom when
 * dismissed, driven by two state flows collected with lifecycle awareness. The visibility flag
 * gates the animation, while the helper value picks the content: an account helper gets the
 * accounts sheet, and any other non-null helper gets the dialog.
 */
package com.torbelix.android.composables.browser

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.torbelix.android.components.browser.passwormanager.PmBrowserHelper
import com.torbelix.android.components.browser.passwormanager.PmBrowserHelperAccount
import com.torbelix.android.utils.collectAsStateLifecycleAware

import kotlinx.coroutines.flow.StateFlow

/**
 * Password Manager Container
 * Hosts all different PM composables
 */
@Composable
fun PmContainer(
    modifier: Modifier = Modifier,
    showPmSheetStateFlow: StateFlow<Boolean>,
    pmHelperStateFlow: StateFlow<PmBrowserHelper?>,
) {
    // Collect values
    val showPmSheetState = showPmSheetStateFlow.collectAsStateLifecycleAware()
    // If the flag is true while the helper is null, the animated block still runs but renders
    // nothing, so both flows must hold values for anything to appear on screen.
    val pmHelperState = pmHelperStateFlow.collectAsStateLifecycleAware()
    // Composables
    AnimatedVisibility(
        visible = showPmSheetState.value,
        enter = slideInVertically(),
        exit = shrinkVertically(shrinkTowards = Alignment.Bottom),
    ) {
        // Composable depends on the type of the helper
        pmHelperState.value?.let { helper ->
            if (helper is PmBrowserHelperAccount)
                // Use Accounts sheet
                PmAccountBrowserSheet(modifier = modifier, helper = helper)
            else
                // Use classic dialog
                PmBrowserDialog(modifier = modifier, helper = helper)
        }
    }
}
