/*
 * Error callback for the fleet card session start. It sets the refuel state to empty, then reports
 * the error mapped as is, with ErrorResponseMapper for codes and no default message.
 */
package app.velmetro.presentation

import uistate.UiState
internal class ErrorDialogHandler(private val viewModel: VelmetroViewModel) :
    (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        val errorState = UiState.Empty(null)
        viewModel.updateRefuelState(errorState)
        viewModel.reportError(
            viewModel.errorMapper.toErrorMessage(
                throwable = error,
                defaultMessage = null,
                codeMapper = ErrorResponseMapper(viewModel)
            )
        )
    }
}
