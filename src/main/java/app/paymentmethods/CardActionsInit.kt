package app.paymentmethods

import androidx.activity.T1
import androidx.lifecycle.viewModelScope
import dk.q8.mobileapp.R
import app.errors.CauseCarrier
import events.CardEvent
import transaction.TransactionFailureDetails
import logging.logger
import app.message.DismissibleMessage
import routing.NavigateBack
import transaction.TransactionOutcome
import uistate.UiState
import uistate.UiText
import usecase.UseCase

private class CardActionsInit(
  private val viewModel: AddBankCardViewModel,
  private val entrySource: CardEvent.EntrySource
) : (UseCase.Options.Builder) -> Unit {
  override fun invoke(builder: UseCase.Options.Builder) {
    builder.onStart = ResetStateAction(viewModel)
    // uiState is reset before branching, so every outcome leaves the loading state first.
    builder.onSuccess = { result ->
      viewModel.uiState.value = UiState.Empty(null)
      when (val outcome = result.outcome) {
        is TransactionOutcome.Approved -> {
          // An approved transaction needs no further handling here
        }
        is TransactionOutcome.Registered -> {
          // The registration is recorded with the entry source of this flow before navigating
          // back.
          val event = CardEvent.CardRegistered(
            reader = CardEvent.Reader.EMV,
            source = entrySource
          )
          viewModel.sessionStore.record(event)
          viewModel.cardRepository(viewModel.viewModelScope, NavigateBack)
        }
        is TransactionOutcome.Failed -> {
          val transactionId = result.transaction.transactionId
          // This exception is only built for debug logging and is never thrown.
          val exception = RuntimeException(
            "Transaction failure for $transactionId: ${outcome.cause}"
          )

          logger.d(exception)
          val details = TransactionFailureDetails.parse(outcome)

          // The message argument is the error code and type, e.g. code 12 and type "X" give "12
          // [X]".
          viewModel.analytics(
            viewModel.viewModelScope,
            DismissibleMessage(
              UiText.UiMessage(
                R.string.payment_methods_error_nets_transaction,
                "" + details.errorCode + " [" + details.errorType + "]"
              )
            )
          )
        }
      }
    }
    builder.onError = { e ->
      viewModel.uiState.value = UiState.Empty(null)
      val message = when (e) {
        is CauseCarrier -> e.cause.T1(viewModel.localization)
        else -> e.T1(viewModel.localization)
      }
      viewModel.analytics(viewModel.viewModelScope, DismissibleMessage(message))
    }
  }
}
