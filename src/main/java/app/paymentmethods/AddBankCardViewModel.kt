package app.paymentmethods

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kv.PaymentGateResultEvent
import errors.ErrorMapper
import app.navigation.usecase.NavigateUseCaseBase
import payments.usecase.RegisterBankCardUseCase
import app.usecase.BaseShowUseCase
import app.events.EventSink

/**
 * ViewModel for the add bank card flow.
 */
internal class AddBankCardViewModel(
    private val paymentGateway: ErrorMapper,
    private val cardRepository: NavigateUseCaseBase,
    private val navigator: RegisterBankCardUseCase,
    private val analytics: BaseShowUseCase,
    private val sessionStore: EventSink,
) : ViewModel() {

    /**
     * Holds null until a state is assigned, so readers must handle null.
     */
    val state: MutableState<Any?> = mutableStateOf(null)

    /**
     * No replay and no extra buffer: events emitted while nobody collects are lost, and otherwise
     * emit suspends until every collector has taken the event.
     */
    private val _events = MutableSharedFlow<Any>()
    val events: SharedFlow<Any> = _events.asSharedFlow()

    /** Channel for payment gate results. */
    val resultChannel: Channel<PaymentGateResultEvent> = Channel(1)
}
