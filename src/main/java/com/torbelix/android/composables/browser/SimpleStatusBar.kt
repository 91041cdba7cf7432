/*
 * Renders a full-width network status banner from a state flow holding an online flag and a
 * message. The banner fades in and out over 100 ms and shows only while the pair is present, so a
 * null pair hides it.
 */
package com.torbelix.android.composables.browser

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.networkStatusBarType
import com.torbelix.android.utils.collectAsStateLifecycleAware

import kotlinx.coroutines.flow.StateFlow

/**
 * Status info for the current network connectivity
 *
 * @param modifier main modifier
 * @param networkStatusStateFlow holds connectivity state to be displayed
 */
@Composable
fun SimpleStatusBar(
    modifier: Modifier = Modifier,
    networkStatusStateFlow: StateFlow<Pair<Boolean, String>?>,
) {
    // Collect values
    val networkStatusState = networkStatusStateFlow.collectAsStateLifecycleAware()
    // Status online / offline and text
    val isOnline = networkStatusState.value?.first
    // Both values come from the same state snapshot, so a null pair makes both null together.
    val statusText = networkStatusState.value?.second

    // Because the pair's members are a non-nullable Boolean and String, this visibility check
    // reduces to the flow value being non-null.
    AnimatedVisibility(
        visible = isOnline != null && statusText != null,
        modifier = modifier,
        enter = fadeIn(animationSpec = tween(100)),
        exit = fadeOut(animationSpec = tween(100)),
    ) {
        // During the fade-out after the value turns null, this content is still composed, so the
        // text falls back to an empty string.
        Text(
            text = statusText ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    when (isOnline == true) {
                        true -> ASBTheme.colors.critical
                        else -> ASBTheme.colors.accent
                    }
                )
                .padding(dimensionResource(R.dimen.addressbar_vmargin)),
            color = ASBTheme.colors.onAccent,
            style = networkStatusBarType.body1
        )
    }
}
