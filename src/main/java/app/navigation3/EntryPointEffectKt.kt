/*
 * Launches an effect whose block runs at most once per saved flag, restarting whenever the entry
 * point changes.
 */
package app.navigation3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.saveable.rememberSaveable
import kotlinx.coroutines.CoroutineScope
import uistate.UiState

@Composable
fun EntryPointEffect(
    entryPoint: UiState<*>? = null,
    block: suspend CoroutineScope.() -> Unit,
) {
    // rememberSaveable keeps the flag across recreation, so a finished block is not repeated after
    // a restore.
    val isFinishedState = rememberSaveable(init = FalseProvider)
    // The keys are a fixed string and entryPoint, so the effect restarts only when entryPoint
    // changes. The third argument is the effect body.
    LaunchedEffect(
        "entryPoint",
        entryPoint,
        EntryPointEffectCoroutine(entryPoint, block, isFinishedState),
    )
}
