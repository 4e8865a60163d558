package app.velmetro.presentation

internal class ErrorDialogHandler(private val viewModel: VelmetroViewModel) :
    (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        val errorState = UiState.Empty(null)
        viewModel.updateRefuelState(errorState)
        // Refuel state is cleared first, then the error is reported with payment-aware response
        // mapping.
        viewModel.reportError(
            toErrorMessage(
                throwable = error,
                errorMapper = viewModel.velmetroRepository,
                messageResolver = ErrorResponseMapper(viewModel)
            )
        )
    }
}
