/*
 * Configures the callbacks of a payment-gate use case for adding a bank card, mapping each outcome
 * to view model state and follow-up calls. Every success or error first resets uiState to Empty. A
 * cancelled or failed transaction then shows a dismissible error through the analytics use case.
 * An approved one records a CardRegistered event in the session store and invokes the card
 * repository use case with UpDestination.
 */
package app.paymentmethods

import errors.toErrorMessage
import androidx.lifecycle.viewModelScope
import dk.q8.mobileapp.R
import app.errors.CauseCarrier
import app.events.CardEvent
import eu.quamera.pia.card.ProcessResult
import timber.log.Timber
import app.message.DismissibleMessage
import app.navigation2.UpDestination
import message.ErrorMessage
import se.q8.mobileapp.features.paymentgate.domain.model.PaymentGateResult
import se.q8.mobileapp.features.paymentgate.domain.model.PaymentGateStatus
import uistate.UiState
import usecase.UseCase
import usecase.invokeIn

internal class CardActionsInit(
  private val viewModel: AddBankCardViewModel,
  private val entrySource: CardEvent.EntrySource
) : (UseCase.Options.Builder<PaymentGateResult>) -> Unit {
  override fun invoke(builder: UseCase.Options.Builder<PaymentGateResult>) {
    builder.onStart = ResetStateAction(viewModel)
    builder.onSuccess = { result ->
      viewModel.uiState.value = UiState.Empty(null)
      when (val outcome = result.status) {
        is PaymentGateStatus.Cancelled -> {
          // The cancelled status itself, turned into a string, becomes the message argument.
          viewModel.analytics.invokeIn(viewModel.viewModelScope, DismissibleMessage(ErrorMessage.ResourceText(R.string.payment_methods_error_nets_transaction, "$outcome")))
        }
        is PaymentGateStatus.Approved -> {
          val event = CardEvent.CardRegistered(
            cardClass = CardEvent.Reader.EMV,
            source = entrySource
          )
          // The registration event is dispatched before the up-navigation request is invoked.
          viewModel.sessionStore.dispatch(event)
          viewModel.cardRepository.invokeIn(viewModel.viewModelScope, UpDestination)
        }
        is PaymentGateStatus.Failed -> {
          val transactionId = result.transaction.transactionId
          val exception = RuntimeException(
            "Transaction failure for $transactionId: ${outcome.cause}"
          )

          // The exception is only logged at debug level, never thrown; the user sees the message
          // built below.
          Timber.d(exception)
          // This is null when the cause is not a ProcessResult.Failure, and then both parts of the
          // message read "null".
          val details = outcome.cause as? ProcessResult.Failure

          // The message argument is the status code and message, e.g. code 12 and message "X"
          // give "12 [X]".
          viewModel.analytics.invokeIn(
            viewModel.viewModelScope,
            DismissibleMessage(
              ErrorMessage.ResourceText(
                R.string.payment_methods_error_nets_transaction,
                "" + details?.httpStatusCode + " [" + details?.message + "]"
              )
            )
          )
        }
      }
    }
    builder.onError = { e ->
      viewModel.uiState.value = UiState.Empty(null)
      val message = when (e) {
        is CauseCarrier -> (e.cause ?: e).toErrorMessage(viewModel.paymentGateway)
        else -> e.toErrorMessage(viewModel.paymentGateway)
      }
      viewModel.analytics.invokeIn(viewModel.viewModelScope, DismissibleMessage(message))
    }
  }
}
