/*
 * Draws one tab row, looked up by id. It reads the tab from the view model's flow as state and
 * wraps it in a swipe-to-dismiss that responds to both directions. A swipe that passes the
 * threshold reports the tab as closed. While a dismiss is pending the row is faded, and the row
 * fades in when it first appears.
 */
package com.torbelix.android.composables.tabswitcher

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torbelix.android.fragments.main.ZoneViewModel
import com.torbelix.android.repo.main.models.Tab
import com.torbelix.android.utils.collectAsStateLifecycleAware

@ExperimentalAnimationApi
@ExperimentalFoundationApi
@Composable
fun TabItemHolder(
    tabId: Long,
    selected: Boolean,
    onTabClick: (Tab) -> Unit,
    onTabClosed: (Tab) -> Unit,
    modifier: Modifier = Modifier,
    model: ZoneViewModel = viewModel(),
) {
    // The initial value is null, so the first composition returns early and draws nothing until
    // loadTab emits. A later null emission also removes the row.
    val tab = model.loadTab(tabId).collectAsStateLifecycleAware(null).value ?: return

    val dismissState = rememberDismissState(
        confirmStateChange = {
            when (it) {
                // A swipe in either direction past the threshold closes the tab. Returning true
                // lets the dismiss state settle; any other value is refused, so the row springs
                // back.
                DismissValue.DismissedToEnd, DismissValue.DismissedToStart -> {
                    onTabClosed(tab)
                    true
                }
                else -> false
            }
        }
    )
    SwipeToDismiss(
        dismissState,
        directions = setOf(
            DismissDirection.StartToEnd,
            DismissDirection.EndToStart
        ),
        dismissThresholds = { FractionalThreshold(0.5f) },
        background = { /* No Background */ },
        modifier = modifier
    ) {
        // Despite its name, this value is applied as alpha. It is 1 at rest and eases to 0.7 over
        // 200 ms once a swipe targets a dismissed value.
        val scale by animateFloatAsState(
            targetValue = if (dismissState.targetValue == DismissValue.Default) 1f else 0.7f,
            animationSpec = tween(200)
        )

        // This state starts false and is set to true on every composition, so the 200 ms fade-in
        // runs once when the row first appears. Because remember keeps the state, later
        // recompositions don't replay the fade.
        val visibleState = remember { MutableTransitionState(false) }
        visibleState.targetState = true
        AnimatedVisibility(
            visibleState = visibleState,
            enter = fadeIn(animationSpec = tween(200)),
            exit = fadeOut(animationSpec = tween(0))
        ) {
            // The tap and TabItem's own close action both pass the same loaded tab to the caller.
            TabItem(
                Modifier.alpha(scale),
                tab = tab,
                isSelected = selected,
                onTabClick = { onTabClick.invoke(tab) },
                onTabClosed = {
                    onTabClosed.invoke(tab)
                }
            )
        }
    }
}
