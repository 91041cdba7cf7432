/*
 * Checks how zoomableImageGestures, run on the viewer's zoom state, decides whether a three-page
 * HorizontalPager can still be swiped. start() composes the pager and keeps its state and
 * coroutine scope. gesture() then feeds a fixed list of two-finger events to the gesture code
 * through a fake pointer scope. swipe() then drags the pager and reads where it ended. An offset
 * of 0 means the swipe was blocked.
 */
package com.torbelix.android.vault

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.IntSize
import com.torbelix.android.TestHost
import com.torbelix.android.vault.ui.compose.screens.zoomableImageGestures
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The viewer's pinch zoom over a three-page pager: two fingers 100 px apart, spread or pinched, then lifted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ZoomableImageGesturesTest {
    /**
     * Both are assigned only when the content composes, so start() must run before gesture() or
     * swipe() reads them.
     */
    private lateinit var pager: PagerState
    private lateinit var scope: CoroutineScope

    @Before
    fun start() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContentView(ComposeView(activity).apply {
            setContent {
                pager = rememberPagerState { 3 }
                scope = rememberCoroutineScope()
                HorizontalPager(pager, Modifier.fillMaxSize()) { Box(Modifier.fillMaxSize()) }
            }
        })
        // The fields are set during the first composition, so they are read only after this idle
        // step.
        TestHost.idle(1)
    }

    @Test
    fun aZoomedImageKeepsThePagerFromSwiping() {
        // The fingers go down 100 px apart, spread to 200 px (a 2:1 ratio) and then lift; the
        // pager must stay at page 0 with no offset.
        gesture(fingers(null, 100f), fingers(100f, 200f), fingers(200f, null))
        assertEquals(0f, swipe(), 0f)
    }

    @Test
    fun backAtOneXThePagerSwipesAgain() {
        // Same spread to 200 px, then pinched back to 100 px, a ratio of 1, before lifting; the
        // pager must then move.
        gesture(fingers(null, 100f), fingers(100f, 200f), fingers(200f, 100f), fingers(100f, null))
        assertNotEquals(0f, swipe(), 0f)
    }

    /** Runs the gesture on the first page, then a user's drag on the pager; returns the pager's offset. */
    private fun swipe(): Float {
        // Scrolls 100 px as user input, the same priority a real drag uses.
        scope.launch { pager.scroll(MutatePriority.UserInput) { scrollBy(100f) } }
        TestHost.idle(1)
        // Page plus fraction, so 0 means the pager stayed exactly on the first page.
        return pager.currentPage + pager.currentPageOffsetFraction
    }

    /**
     * Each call starts from zoom 1 and a zero offset, and works on the pager that start() stored.
     */
    private fun gesture(vararg events: PointerEvent) {
        val queue = ArrayDeque(events.toList())
        val zoom = mutableFloatStateOf(1f)
        val offset = mutableStateOf(Offset.Zero)
        scope.launch {
            object : AwaitPointerEventScope {
                /**
                 * 1000 × 1000 px, so (500, 500), where fingers() centres the touches, is the
                 * middle of the area.
                 */
                override val size = IntSize(1000, 1000)
                override val viewConfiguration = object : ViewConfiguration {
                    override val longPressTimeoutMillis = 500L
                    override val doubleTapTimeoutMillis = 300L
                    override val doubleTapMinTimeMillis = 40L
                    override val touchSlop = 8f
                }
                /**
                 * Set to the head of the queue before anything is taken off it; each
                 * awaitPointerEvent then removes the next event and makes it current, and throws
                 * NoSuchElementException once the queue is empty.
                 */
                override var currentEvent = queue.first()
                override val density = 1f
                override val fontScale = 1f
                override suspend fun awaitPointerEvent(pass: PointerEventPass) = queue.removeFirst().also { currentEvent = it }
            }.zoomableImageGestures(scope, zoom, pager, offset)
        }
        TestHost.idle(1)
    }

    /** Two fingers spaced before and after the event (null: not down), about the point (500, 500). */
    private fun fingers(before: Float?, after: Float?) = PointerEvent(listOf(-1, 1).mapIndexed { id, side ->
        val from = Offset(500f + side * (before ?: after!!) / 2, 500f)
        // Example for fingers(100f, 200f): finger 0 (side -1) moves from x 450 to 400 and finger 1
        // moves from 550 to 600. With before null, each finger starts where it ends. Both null
        // throws.
        val to = Offset(500f + side * (after ?: before!!) / 2, 500f)
        // The two booleans are pressed now (after given) and pressed before (before given); ids
        // are 0 and 1 from mapIndexed.
        PointerInputChange(PointerId(id.toLong()), 0L, to, after != null, 0L, from, before != null, false)
    })
}
