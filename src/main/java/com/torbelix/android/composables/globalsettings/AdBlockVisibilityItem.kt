/*
 * Wraps the per-site ad-block switch row in AnimatedVisibility so it animates in and out as
 * visibilityState changes, and it is composed only while shown or animating. Every other argument
 * is passed unchanged to AdBlockVisibilityContent.
 */
package com.torbelix.android.composables.globalsettings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
internal fun AdBlockVisibilityItem(
    visibilityState: State<Boolean>,
    showIcon: Boolean,
    onChange: (newValue: Boolean) -> Unit,
    checkedState: State<Boolean>,
    blockedCountState: State<String>,
    adCountState: State<Int>
) = AnimatedVisibility(
    visible = visibilityState.value
) {
    AdBlockVisibilityContent(
        showIcon = showIcon,
        onChange = onChange,
        checkedState = checkedState,
        blockedCountState = blockedCountState,
        adCountState = adCountState
    )
}
