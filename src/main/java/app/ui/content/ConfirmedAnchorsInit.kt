/*
 * Sets up the anchors for a draggable confirm swipe. Idle sits at offset 0 and Confirmed at the
 * offset passed to the constructor, so a drag can settle at either point.
 */
package app.ui.content

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.DraggableAnchorsConfig

@OptIn(ExperimentalFoundationApi::class)
private class ConfirmedAnchorsInit(private val confirmedOffset: Float) : (DraggableAnchorsConfig<ConfirmSwipeState>) -> Unit {
    override fun invoke(config: DraggableAnchorsConfig<ConfirmSwipeState>) {
        with(config) {
            ConfirmSwipeState.Idle at 0f
            ConfirmSwipeState.Confirmed at confirmedOffset
        }
    }
}
