/*
 * Turns the anchored swipe state's drag offset into a horizontal IntOffset, used as a
 * density-based offset lambda.
 */
package app.ui.content

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/** Horizontal offset that follows the swipe position. */
@OptIn(ExperimentalFoundationApi::class)
class SwipeOffsetLambda(private val anchoredState: AnchoredDraggableState<ConfirmSwipeState>) : (Density) -> IntOffset {
    override fun invoke(d: Density): IntOffset {
        // Rounds the float offset to whole pixels, so 12.6 becomes 13. The density argument is
        // ignored and y stays 0.
        return IntOffset(anchoredState.offset.roundToInt(), 0)
    }
}
