package app.paymentmethods

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.CardEvent
import kotlinx.coroutines.launch
import se.q8.mobileapp.features.paymentgate.domain.model.PaymentGateResult
import se.q8.mobileapp.features.paymentgate.domain.model.PaymentGateStatus
import se.q8.mobileapp.features.paymentgate.domain.model.Transaction
import uistate.UiState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import errors.ErrorMapper
import app.navigation.usecase.NavigateUseCaseBase
import payments.usecase.RegisterBankCardUseCase
import app.usecase.BaseShowUseCase
import app.events.EventSink

/**
 * ViewModel for the add bank card flow.
 */
class AddBankCardViewModel(
    val paymentGateway: ErrorMapper,
    val cardRepository: NavigateUseCaseBase,
    val navigator: RegisterBankCardUseCase,
    val analytics: BaseShowUseCase,
    val sessionStore: EventSink,
) : ViewModel() {

    /**
     * Empty until a registration starts; an idle state shows the progress dialog.
     */
    val uiState: MutableState<UiState<Unit>> = mutableStateOf(UiState.Empty())

    /**
     * No replay and no extra buffer: events emitted while nobody collects are lost, and otherwise
     * emit suspends until every collector has taken the event.
     */
    private val _events = MutableSharedFlow<Any>()
    val events: SharedFlow<Any> = _events.asSharedFlow()

    /** Channel for payment gate results. */
    val resultChannel: Channel<PaymentGateResult> = Channel(1)

    /** Transactions for the payment gate to process, emitted by the registration use case. */
    val paymentGateEvents = MutableSharedFlow<Transaction>()

    fun handlePaymentGateResult(transaction: Transaction, result: PaymentGateStatus) {
        viewModelScope.launch { emitPaymentGateResult(transaction, result) }
    }

    /** Registers a bank card: prepare, the payment gate's card form, then activate. */
    fun openEmvForm(entrySource: CardEvent.EntrySource) {
        navigator.launchAsync(
            viewModelScope,
            RegisterBankCardUseCase.RegisterBankCardParams(paymentGateEvents, resultChannel),
            CardActionsInit(this, entrySource),
        )
    }
}
