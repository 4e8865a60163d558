// Stand-in for the collapsing toolbar library me.onebone:toolbar-compose (not served on Maven
// Central): a scaffold with the toolbar above the body, whose height shrinks from its tallest
// child to its shortest as the body scrolls, as the scroll strategy names. Only the members the
// app calls.
package me.onebone.toolbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout

enum class ScrollStrategy { EnterAlways, EnterAlwaysCollapsed, ExitUntilCollapsed }

@Stable
class CollapsingToolbarState {
    var minHeight by mutableIntStateOf(0)
        private set
    var maxHeight by mutableIntStateOf(0)
        private set
    var height by mutableIntStateOf(Int.MAX_VALUE)
        private set

    /** 1 when expanded, 0 when collapsed. */
    val progress: Float
        get() = if (maxHeight <= minHeight) 1f
        else ((height - minHeight).toFloat() / (maxHeight - minHeight)).coerceIn(0f, 1f)

    internal fun setBounds(min: Int, max: Int) {
        if (min != minHeight) minHeight = min
        if (max != maxHeight) maxHeight = max
        val clamped = height.coerceIn(min, max)
        if (clamped != height) height = clamped
    }

    /** Moves the height by [delta] pixels within its bounds; returns what it used. */
    fun dispatchRawDelta(delta: Float): Float {
        val target = (height + delta).coerceIn(minHeight.toFloat(), maxHeight.toFloat()).toInt()
        val used = target - height
        height = target
        return used.toFloat()
    }
}

class CollapsingToolbarScaffoldState(val toolbarState: CollapsingToolbarState)

@Composable
fun rememberCollapsingToolbarState(): CollapsingToolbarState = remember { CollapsingToolbarState() }

@Composable
fun rememberCollapsingToolbarScaffoldState(
    toolbarState: CollapsingToolbarState = rememberCollapsingToolbarState(),
): CollapsingToolbarScaffoldState = remember(toolbarState) { CollapsingToolbarScaffoldState(toolbarState) }

interface CollapsingToolbarScope {
    /** Keeps the child in place while the toolbar collapses. */
    fun Modifier.pin(): Modifier = this
}

interface CollapsingToolbarScaffoldScope {
    fun Modifier.align(alignment: androidx.compose.ui.Alignment): Modifier
}

private object ToolbarScope : CollapsingToolbarScope

private class ScaffoldScope(val box: BoxScope) : CollapsingToolbarScaffoldScope {
    override fun Modifier.align(alignment: androidx.compose.ui.Alignment): Modifier =
        with(box) { this@align.align(alignment) }
}

@Composable
fun CollapsingToolbarScaffold(
    modifier: Modifier,
    state: CollapsingToolbarScaffoldState,
    scrollStrategy: ScrollStrategy,
    toolbarModifier: Modifier = Modifier,
    toolbar: @Composable CollapsingToolbarScope.() -> Unit,
    body: @Composable CollapsingToolbarScaffoldScope.() -> Unit,
) {
    val toolbarState = state.toolbarState
    val connection = remember(toolbarState, scrollStrategy) {
        object : NestedScrollConnection {
            // Scrolling up collapses the toolbar before the body moves.
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
                if (available.y < 0 || scrollStrategy != ScrollStrategy.ExitUntilCollapsed) {
                    Offset(0f, toolbarState.dispatchRawDelta(available.y))
                } else Offset.Zero

            // ExitUntilCollapsed expands again only with what the body leaves at its top.
            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
                if (available.y > 0) Offset(0f, toolbarState.dispatchRawDelta(available.y)) else Offset.Zero
        }
    }
    Column(modifier.nestedScroll(connection)) {
        Layout(content = { ToolbarScope.toolbar() }, modifier = toolbarModifier.clipToBounds()) { measurables, constraints ->
            val placeables = measurables.map { it.measure(constraints.copy(minHeight = 0)) }
            toolbarState.setBounds(placeables.minOfOrNull { it.height } ?: 0, placeables.maxOfOrNull { it.height } ?: 0)
            val width = (placeables.maxOfOrNull { it.width } ?: 0).coerceIn(constraints.minWidth, constraints.maxWidth)
            layout(width, toolbarState.height) { placeables.forEach { it.placeRelative(0, 0) } }
        }
        Box(Modifier.weight(1f)) { ScaffoldScope(this).body() }
    }
}
