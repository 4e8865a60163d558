/*
 * Handles a failed legacy migration. It puts the view model in an error state, maps the throwable
 * to a message with the generic error text as its default, and shows that as a dismissible
 * message.
 */
package wash.ui

import androidx.lifecycle.viewModelScope
import app.message.DismissibleMessage
import dk.q8.mobileapp.R
import message.ErrorMessage
import uistate.UiState
import usecase.invokeIn

internal class MigrationErrorCallback(
  private val viewModel: TransferWashProductViewModel
) : (Throwable) -> Unit {
  override fun invoke(error: Throwable) {
    viewModel.uiState.value = UiState.Error()

    // The message comes from the migrate-specific mapper.
    val errorMessage = viewModel.errorMapper.toErrorMessage(
      error,
      ErrorMessage.ResourceText(R.string.error_generic),
      IxneViaErrorMapper(viewModel)
    ) ?: ErrorMessage.ResourceText(R.string.error_generic)

    viewModel.baseShowUseCase.invokeIn(viewModel.viewModelScope, DismissibleMessage(errorMessage))
  }
}
