/*
 * Resets the entry point state to idle and logs that fetching of purchased products is starting.
 */
package wash.ui

import logging.AppLogger
import uistate.UiState

internal class EntryPointStartAction(private val viewModel: WashViewModel) : Function0<Unit> {
    public override operator fun invoke() {
        viewModel.entryPointState.value = UiState.IdleState()
        AppLogger.logger.debug("Entry point started - fetching purchased products...")
    }
}
