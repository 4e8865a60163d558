/*
 * Runs a block from a launched effect only while a saved finished flag is still false, except that
 * an Empty entry point makes it run on every launch.
 */
package app.navigation3

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import uistate.UiState

/**
 * Runs [block] only once per saved state, unless [entryPoint] is [UiState.Empty].
 */
class EntryPointEffectCoroutine(
    val entryPoint: UiState<*>?,
    val block: suspend CoroutineScope.() -> Unit,
    val isFinishedState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is set before the block starts, so a block cancelled partway still counts as
        // done for non-Empty entry points.
        if (!isFinishedState.value || entryPoint is UiState.Empty<*>) {
            isFinishedState.value = true
            scope.block()
        }
    }
}
