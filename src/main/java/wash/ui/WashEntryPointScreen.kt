/*
 * Shows the wash entry point. On first composition it consumes a one-shot flag and, if the flag
 * was set, launches the entry point routine in the view model's scope. Meanwhile the screen
 * renders the view model's entry point state through a shared UiState wrapper.
 */
package wash.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import app.util.AppUtils.Companion.rememberViewModelStoreOwner
import uistate.UiState
import app.ui.content.UiStateContent
import logging.AppLogger

/**
 * Wraps UiStateContent in a Surface and applies only the top part of padding; by default it shows
 * the cached wash composable.
 */
@Composable
fun PaymentStateContent(
    state: UiState<Any>,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(),
    content: @Composable () -> Unit = WashComposableCache.washComposable
) {
    Surface(modifier = modifier) {
        UiStateContent(
            state = state,
            modifier = Modifier.fillMaxSize().padding(top = padding.calculateTopPadding())
        ) { content() }
    }
}

@Composable
fun WashEntryPointScreen(
    navBackStackEntry: NavBackStackEntry,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(),
    viewModel: WashViewModel = koinViewModel(viewModelStoreOwner = rememberViewModelStoreOwner(navBackStackEntry))
) {
    // Keyed on Unit, so it runs once when the screen enters composition and not on each
    // recomposition.
    LaunchedEffect(Unit) {
        // The flag is consumed here so the entry point only runs once
        val runOnStartup = viewModel.navigator.runEntryPoint.getAndSet(false)
        WashNavHelper.log("Resetting pending entry point flag to false - old value was: $runOnStartup.")

        AppLogger.i("runEntryPointIfNeeded(): should run: %s", runOnStartup)
        if (runOnStartup) {
            // Launched in viewModelScope rather than the effect's own scope, so leaving the screen
            // does not cancel the routine.
            viewModel.viewModelScope.launch {
                viewModel.run { RunEntryPointCoroutine() }
            }
        }
    }

    // A null entry point state is shown as idle.
    PaymentStateContent(
        state = viewModel.entryPointState.value ?: UiState.IdleState(),
        modifier = modifier,
        padding = padding
    )
}
