/*
 * Error callback for the bank card start use case. It clears the refuel state to empty, then
 * reports an error message built by the view model's error mapper, using ErrorResponseMapper for
 * codes and no default message.
 */
package app.velmetro.presentation

import uistate.UiState
import app.errors.CauseCarrier

class AtStationErrorHandler(private val viewModel: VelmetroViewModel) :
    (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        val errorState = UiState.Empty(null)
        viewModel.updateRefuelState(errorState)
        // A CauseCarrier's wrapped cause is mapped; any other error is mapped as is.
        viewModel.reportError(
            viewModel.errorMapper.toErrorMessage(
                throwable = (if (error is CauseCarrier) {
                    // A carrier whose cause is null is mapped itself, so a Throwable is always
                    // passed on.
                    error.cause ?: error
                } else {
                    error
                }),
                defaultMessage = null,
                codeMapper = ErrorResponseMapper(viewModel)
            )
        )
    }
}
