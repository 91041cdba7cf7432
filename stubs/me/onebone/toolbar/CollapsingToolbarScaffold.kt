// Stand-in for me.onebone:toolbar-compose (not served): a scaffold whose toolbar leaves the screen while
// the body scrolls up and comes back on a downward scroll (EnterAlways*); with ExitUntilCollapsed it
// stays, since its only child gives it one height (collapsed == expanded).
package me.onebone.toolbar

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Constraints

/**
 * The scope is empty in this stub. In toolbar-compose, CollapsingToolbarScope supplies the pin,
 * road and parallax modifiers for toolbar children.
 */
interface CollapsingToolbarScope

enum class ScrollStrategy { EnterAlways, EnterAlwaysCollapsed, ExitUntilCollapsed }

@Stable
class CollapsingToolbarScaffoldState(offsetY: Int = 0) {
    /** How far the toolbar has moved up, as a value from -toolbarHeight to 0. */
    var offsetY by mutableIntStateOf(offsetY)
        internal set
    internal var toolbarHeight = 0
}

@Composable
fun rememberCollapsingToolbarScaffoldState(): CollapsingToolbarScaffoldState =
    remember { CollapsingToolbarScaffoldState() }

private object ToolbarScope : CollapsingToolbarScope

@Composable
fun CollapsingToolbarScaffold(
    modifier: Modifier,
    state: CollapsingToolbarScaffoldState,
    scrollStrategy: ScrollStrategy,
    toolbar: @Composable CollapsingToolbarScope.() -> Unit,
    body: @Composable () -> Unit
) {
    val connection = remember(state, scrollStrategy) {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // EnterAlwaysCollapsed is handled here exactly like EnterAlways. In
                // toolbar-compose it first brings back only the collapsed height and expands fully
                // once the body reaches its top.
                if (scrollStrategy == ScrollStrategy.ExitUntilCollapsed) return Offset.Zero
                val old = state.offsetY
                val new = (old + available.y.toInt()).coerceIn(-state.toolbarHeight, 0)
                state.offsetY = new
                return Offset(0f, (new - old).toFloat())
            }
        }
    }
    Layout(
        content = {
            Box { ToolbarScope.toolbar() }
            Box { body() }
        },
        modifier = modifier.nestedScroll(connection)
    ) { measurables, constraints ->
        val bar = measurables[0].measure(constraints.copy(minHeight = 0))
        state.toolbarHeight = bar.height
        val offset = state.offsetY.coerceIn(-bar.height, 0)
        val top = bar.height + offset
        val maxBody = if (constraints.hasBoundedHeight) (constraints.maxHeight - top).coerceAtLeast(0) else Constraints.Infinity
        val content = measurables[1].measure(
            constraints.copy(minHeight = if (constraints.hasBoundedHeight) maxBody else 0, maxHeight = maxBody)
        )
        val height = if (constraints.hasBoundedHeight) constraints.maxHeight else top + content.height
        layout(maxOf(bar.width, content.width), height) {
            content.place(0, top)
            bar.place(0, offset)
        }
    }
}
