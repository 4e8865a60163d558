/*
 * Acts as a suspending callback that shares the swipe's anchored state with the swipe UI. When
 * invoked, it reads where the swipe currently rests and acts only on Confirmed. The scope
 * parameter is unused.
 */
package app.ui.content

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateToWithDecay
import kotlinx.coroutines.CoroutineScope

/** Runs [onConfirmed] once the swipe settles on Confirmed, optionally animating back to Idle. */
@OptIn(ExperimentalFoundationApi::class)
class SwipeConfirmContinuation(
    val anchoredState: AnchoredDraggableState<ConfirmSwipeState>,
    val onConfirmed: () -> Unit,
    val resetAfterConfirm: Boolean,
    val resetVelocity: Float,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val state = anchoredState
        // If the swipe rests on any other anchor, invoking does nothing.
        if (state.currentValue == ConfirmSwipeState.Confirmed) {
            // The action runs before the reset animation starts, so it has already fired even if
            // that animation is later cancelled.
            onConfirmed.invoke()
            if (resetAfterConfirm) {
                val to = ConfirmSwipeState.Idle
                val velocity = resetVelocity
                // Suspends until the swipe settles back on Idle, with the given velocity seeding
                // the decay.
                state.animateToWithDecay(to, velocity)
            }
        }
    }
}
