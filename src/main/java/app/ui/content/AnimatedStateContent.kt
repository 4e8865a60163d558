/*
 * Picks the composable to show for a UiState, and its signature matches a content lambda for
 * animated content. Empty, IdleState and Error states go to their own slots, and a Loaded state
 * hands only its unwrapped value to valueContent.
 */
package app.ui.content

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import uistate.UiState

class AnimatedStateContent<T>(
    val emptyContent: @Composable (UiState.Empty<T>) -> Unit,
    val idleContent: @Composable (UiState.IdleState<T>) -> Unit,
    val errorContent: @Composable (UiState.Error<T>) -> Unit,
    val valueContent: @Composable (T) -> Unit
) : @Composable (AnimatedContentScope, UiState<T>) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, targetState: UiState<T>) {
        // The branch depends only on the runtime subtype of targetState, and scope is never read.
        // Any subtype not listed composes nothing, which leaves the area blank.
        when (targetState) {
            is UiState.Empty -> emptyContent(targetState)
            is UiState.IdleState -> idleContent(targetState)
            is UiState.Error -> errorContent(targetState)
            is UiState.Loaded -> valueContent(targetState.value)
            // Loading calls no content.
            else -> Unit
        }
    }
}
