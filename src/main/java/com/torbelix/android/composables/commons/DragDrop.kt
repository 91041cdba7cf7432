/*
 * Long-press drag-to-reorder for a lazy list. dragContainer passes pointer events to
 * DragDropState. That state tracks the dragged index and the drag distance, calls onMove when the
 * item's midpoint enters another visible item, and sends overscroll amounts to a channel.
 * rememberDragDropState scrolls the list by those amounts, and DraggableItem reads the state to
 * lift and shift the dragged item.
 */
package com.torbelix.android.composables.commons

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.zIndex
import kotlinx.coroutines.channels.Channel

/** Drag-to-reorder state of a LazyColumn; [onMove] gets the from and to item indices of each step. */
class DragDropState(private val state: LazyListState, private val onMove: (Int, Int) -> Unit) {
    /**
     * It follows the item after each onMove, so it always holds the item's current index. It is
     * null when no drag is running.
     */
    var draggingItemIndex by mutableStateOf<Int?>(null)
        private set
    /**
     * CONFLATED keeps only the newest amount, so scroll requests that arrive faster than scrollBy
     * runs are dropped, not queued.
     */
    internal val scrollChannel = Channel<Float>(Channel.CONFLATED)
    /**
     * Total vertical drag since the drag started. initialOffset is the item's offset at that
     * moment. Together they give where the item should be drawn.
     */
    private var delta by mutableFloatStateOf(0f)
    private var initialOffset by mutableIntStateOf(0)

    private val currentItem: LazyListItemInfo?
        get() = draggingItemIndex?.let { i -> state.layoutInfo.visibleItemsInfo.firstOrNull { it.index == i } }

    /** Offset of the dragged item from its laid-out place, so it stays under the finger. */
    val draggingItemOffset: Float
        get() = currentItem?.let { initialOffset + delta - it.offset } ?: 0f

    internal fun onDragStart(offset: Offset) {
        // Takes the visible item whose span contains the touch's y. A touch that hits no item
        // leaves the index null, so onDrag returns early.
        state.layoutInfo.visibleItemsInfo.firstOrNull { offset.y.toInt() in it.offset..(it.offset + it.size) }?.let {
            draggingItemIndex = it.index
            initialOffset = it.offset
        }
    }

    internal fun onDragInterrupted() {
        draggingItemIndex = null
        delta = 0f
        initialOffset = 0
    }

    internal fun onDrag(offset: Offset) {
        delta += offset.y
        val item = currentItem ?: return
        // Example: an item at offset 200, size 100, dragged down 60 gives a drag offset of 60,
        // start 260, end 360 and middle 310. If the next item spans 300..400, it becomes the
        // target.
        val start = item.offset + draggingItemOffset
        val end = start + item.size
        val middle = (start + end) / 2f
        val target = state.layoutInfo.visibleItemsInfo.firstOrNull {
            middle.toInt() in it.offset..(it.offset + it.size) && it.index != item.index
        }
        if (target != null) {
            onMove(item.index, target.index)
            draggingItemIndex = target.index
        } else {
            // Without a target, the sign of delta gives the drag direction. The overscroll is how
            // far the item passes the viewport's end (positive) or start (negative), and 0 while
            // it stays inside.
            val overscroll = when {
                delta > 0 -> (end - state.layoutInfo.viewportEndOffset).coerceAtLeast(0f)
                delta < 0 -> (start - state.layoutInfo.viewportStartOffset).coerceAtMost(0f)
                else -> 0f
            }
            if (overscroll != 0f) scrollChannel.trySend(overscroll)
        }
    }
}

@Composable
fun rememberDragDropState(lazyListState: LazyListState, onMove: (Int, Int) -> Unit): DragDropState {
    val currentOnMove by rememberUpdatedState(onMove)
    // onMove is reached through rememberUpdatedState, so a new lambda from the caller is used
    // without recreating the state.
    val state = remember(lazyListState) { DragDropState(lazyListState) { from, to -> currentOnMove(from, to) } }
    LaunchedEffect(state) {
        for (diff in state.scrollChannel) lazyListState.scrollBy(diff)
    }
    return state
}

/** Starts a drag on a long press anywhere in the list and moves the touched item. */
fun Modifier.dragContainer(dragDropState: DragDropState): Modifier = pointerInput(dragDropState) {
    detectDragGesturesAfterLongPress(
        onDragStart = { dragDropState.onDragStart(it) },
        onDragEnd = { dragDropState.onDragInterrupted() },
        onDragCancel = { dragDropState.onDragInterrupted() },
        onDrag = { change, offset ->
            change.consume()
            dragDropState.onDrag(offset)
        }
    )
}

/** Item of a [dragContainer] list; drawn above the others and shifted while it is dragged. */
@Composable
fun DraggableItem(
    dragDropState: DragDropState,
    index: Int,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.(isDragging: Boolean) -> Unit
) {
    val dragging = index == dragDropState.draggingItemIndex
    val draggingModifier = if (dragging) {
        // The offset is read inside graphicsLayer, so drag movement updates the layer instead of
        // recomposing. zIndex draws the item above its neighbours.
        Modifier.zIndex(1f).graphicsLayer { translationY = dragDropState.draggingItemOffset }
    } else {
        Modifier
    }
    Column(modifier = modifier.then(draggingModifier)) { content(dragging) }
}
