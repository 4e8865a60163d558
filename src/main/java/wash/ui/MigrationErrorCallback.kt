package wash.ui

import app.message.DismissibleMessage
import uistate.UiState

/**
 * Handles a failed migration by putting the screen in the Error state and showing a dismissible
 * message.
 */
internal class MigrationErrorCallback(
  private val viewModel: WashViewModel
) : (Throwable) -> Unit {
  override fun invoke(error: Throwable) {
    viewModel.uiState.value = UiState.Error()

    // The message comes from the migrate-specific mapper, and the repository is the error
    // reporter.
    val errorMessageFlow = error.toSnackbarMessage(
      errorReporter = viewModel.washRepository,
      errorMapper = IxneViaErrorMapper(viewModel)
    )

    viewModel.paymentNavigator(viewModel.coroutineScope, DismissibleMessage(errorMessageFlow))
  }
}
