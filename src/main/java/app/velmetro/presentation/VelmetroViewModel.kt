package app.velmetro.presentation

import app.account.usecase.CurrentUserUseCase
import analytics.VelmetroEvent
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cards.CardDestination
import destinations.StationList
import dk.q8.mobileapp.R
import errors.ErrorMapper
import app.events.EventSink
import app.velmetro.VelmetroSession
import fuellingmodel.VelmetroSessionStatus
import app.velmetro.Pump
import app.velmetro.usecase.BankCardVelmetroUseCase
import app.velmetro.usecase.FleetCardVelmetroUseCase
import app.velmetro.usecase.VelmetroPumpsUseCase
import app.velmetro.usecase.VelmetroSessionActionUseCase
import app.velmetro.usecase.VelmetroSessionId
import app.velmetro.usecase.VelmetroSessionIdUseCase
import app.velmetro.usecase.LatestVelmetroSessionUseCase
import app.paymentmethods.CardAction
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import logging.Logger
import app.map.source.StationFlow
import app.message.DismissibleMessage
import app.usecase.BaseShowUseCase
import app.navigation.usecase.NavigateUseCaseBase
import paymentmethods.PaymentMethodErrors
import paymentmethod.BiometryData
import paymentmethod.PaymentMethod
import payments.usecase.LoadPaymentMethodsUseCase
import payments.usecase.PaymentMethodListMapUseCase
import payments.usecase.UpdatePaymentMethodBiometryDataUseCase
import paymentsmodel.PaymentMethodsResult
import app.rating.domain.SuccessActionFlow
import se.q8.mobileapp.features.account.domain.model.CurrentUser
import se.q8.mobileapp.features.core.data.network.ErrorResponse
import state.UiState
import state.UiText
import state.uiStateOf
import app.model.Station
import app.model.StationEvent
import torviro.TorviRo
import usecase.UnitFlowUseCase

/**
 * Drives the card velmetro flow through three steps: PUMP_SELECTION, then PAYMENT_SELECTION, then
 * CONFIRMATION.
 */
class VelmetroViewModel(
    private val errorMapper: ErrorMapper,
    private val paymentMethodErrors: PaymentMethodErrors,
    val currentUserObserver: CurrentUserUseCase,
    private val latestSessionUseCase: LatestVelmetroSessionUseCase,
    private val sessionIdUseCase: VelmetroSessionIdUseCase,
    private val velmetroPumpsUseCase: VelmetroPumpsUseCase,
    private val torviRo: TorviRo,
    private val stationFlow: StationFlow,
    private val navigateUseCase: NavigateUseCaseBase,
    private val paymentMethodListMapUseCase: PaymentMethodListMapUseCase,
    private val bankCardUseCase: BankCardVelmetroUseCase,
    private val sessionActionUseCase: VelmetroSessionActionUseCase,
    private val fleetCardUseCase: FleetCardVelmetroUseCase,
    private val showUseCase: BaseShowUseCase,
    private val unitFlowUseCase: UnitFlowUseCase,
    loadPaymentMethods: LoadPaymentMethodsUseCase,
    private val updateBiometryUseCase: UpdatePaymentMethodBiometryDataUseCase,
    private val sinkEventBus: EventSink,
    private val successActionFlow: SuccessActionFlow,
) : ViewModel() {
    private var atEntryPoint = true
    internal var pendingBackNavigation = false
    private var confirmationPending = false

    private val busy = mutableStateOf(false)
    private val pumpsState = uiStateOf<List<Pump>>(null)
    private val pumpTransactionState = uiStateOf<StationEvent>(null)
    private val selectedCustomerState = mutableStateOf<Station?>(null)
    private val selectedVehicleState = mutableStateOf<Any?>(null)
    private val fuelTypesState = uiStateOf<Any>(null)
    private val selectedPumpState = mutableStateOf<Pump?>(null)
    private val paymentMethodsResultState = uiStateOf<PaymentMethodsResult>(null)
    private val currentUserState = mutableStateOf<CurrentUser?>(null)
    private val cardsState = uiStateOf<List<PaymentMethod>>(null)
    private val selectedPaymentMethodState = mutableStateOf<PaymentMethod?>(null)
    private val paymentMethodOptions = mutableStateOf<List<PaymentMethod>>(emptyList())
    private val refuelState = uiStateOf<Any>(null)
    private val fuelTransactionState = uiStateOf<VelmetroSession>(null)
    private val confirmationState = uiStateOf<PaymentMethod>(null)
    private val navigationEvents = MutableSharedFlow<DismissibleMessage>()
    val navigationEventsFlow: SharedFlow<DismissibleMessage> = navigationEvents.asSharedFlow()
    /**
     * With capacity 1, one value is buffered and a second send suspends until the first is
     * received.
     */
    private val actionChannel = Channel<Any>(1)

    // Loading and error states take precedence over idle and success.
    val derivedPumpState: State<UiState<*>> =
        derivedStateOf {
            // Order matters: pump list Loading or Error wins first. Payment-method Loading
            // outranks a pump transaction Error, so Error with payment methods Loading shows
            // Loading.
            when {
                pumpsState.value is UiState.Loading -> pumpsState.value
                pumpsState.value is UiState.Error -> pumpsState.value
                pumpTransaction is UiState.Loading -> pumpTransaction
                paymentMethodsResult is UiState.Loading -> paymentMethodsResult
                pumpTransaction is UiState.Error -> pumpTransaction
                pumpTransaction is UiState.IdleState -> UiState.IdleState<Any>(null)
                paymentMethodsResult is UiState.IdleState -> UiState.IdleState<Any>(null)
                else -> UiState.Success(Unit)
            }
        }

    private val currentStepState = mutableStateOf(CardAction.PUMP_SELECTION)

    init {
        Logger.debug("Init - resetToEntryPoint()")
        // Passing false makes construction reset every state to idle without triggering any
        // navigation.
        resetToEntryPoint(false)
        loadPaymentMethods.attach(this, PaymentMethodsBiometryBuilder(this))
    }

    /**
     * Only these two status codes get a specific message. Any other code, or a null response,
     * yields null.
     */
    internal fun errorMessageFor(response: ErrorResponse?): UiText.ResourceText? =
        when (response?.statusCode) {
            136 -> UiText.ResourceText(R.string.payment_methods_error_card_expired)
            391 -> UiText.ResourceText(R.string.fuel_setup_confirm_error_pump_reserved)
            else -> null
        }

    internal fun updateRefuelState(state: UiState<Any>) {
        refuelState.value = state
    }

    internal fun trackSessionEvent(session: VelmetroSession) {
        sinkEventBus.dispatch(
            VelmetroEvent.SessionEvent(
                session.transactionId,
                session.station?.id.toString(),
            ),
        )
    }

    /**
     * Only AUTHORIZED and PAID navigate and emit a purchase event; every other status is a no-op.
     */
    private fun updatePumpTransactionStateIfTransactionHadSuccessfulPayOrAuthState(
        transaction: VelmetroSession,
    ) {
        when (transaction.status) {
            VelmetroSessionStatus.AUTHORIZED, VelmetroSessionStatus.PAID -> {
                navigateUseCase.execute(viewModelScope, VelmetroDestination.VelmetroRoute)
                val station = transaction.station?.id.toString()
                // total and volume are narrowed to Float for the event and may lose precision.
                val amount: Float? = transaction.total.toFloat()
                val currency = transaction.currency
                val volume = transaction.volume.toFloat()
                sinkEventBus.dispatch(
                    VelmetroEvent.PurchaseEvent(
                        transactionId = transaction.transactionId,
                        stationId = station,
                        amount = amount,
                        currency = currency,
                        volume = volume,
                    ),
                )
            }

            else -> {
            }
        }
    }

    val transaction: UiState<VelmetroSession>
        get() = fuelTransactionState.value

    private fun updateFuelTransaction(transaction: VelmetroSession) {
        // Runs before the state is written, so navigation and the purchase event fire before
        // observers see the new state.
        updatePumpTransactionStateIfTransactionHadSuccessfulPayOrAuthState(transaction)
        val transactionState: UiState<VelmetroSession> =
            when (transaction.status) {
                // Open sessions show Loading with the "open" subtitle, and cancelled ones show
                // Loading with the "closed" subtitle. Neither shows Success.
                VelmetroSessionStatus.PENDING, VelmetroSessionStatus.UNPAID -> {
                    val message = UiText.ResourceText(R.string.fuel_transaction_open_subtitle)
                    UiState.Loading(subtitle = message)
                }

                VelmetroSessionStatus.AUTHORIZED, VelmetroSessionStatus.PAID -> {
                    // Keeps the current state's kind and swaps in the new session data.
                    this.transaction.withData(transaction)
                }

                VelmetroSessionStatus.FAILED -> {
                    this.transaction.withData(transaction)
                }

                VelmetroSessionStatus.CANCELLED -> {
                    val message = UiText.ResourceText(R.string.fuel_transaction_closed_subtitle)
                    UiState.Loading(subtitle = message)
                }
            }

        fuelTransactionState.value = transactionState
    }

    fun observeTransaction(session: VelmetroSession) {
        // The state is always updated, but observation starts only for sessions that are not
        // final.
        updateFuelTransaction(session)
        if (session.status.isFinal) return

        sessionIdUseCase.execute(viewModelScope, VelmetroSessionId(session.id)) {
            onStart = PaymentMethodsLoadedHandler(this@VelmetroViewModel)
            onSuccess = SessionUpdateHandler(this@VelmetroViewModel)
            onComplete = SessionCompletionHandler(this@VelmetroViewModel, session)
            onError = SessionErrorHandler(this@VelmetroViewModel)
        }
    }

    fun goBack() {
        when {
            // Back presses are dropped while busy, so an operation in progress is not interrupted.
            busy.value -> {
                Logger.debug("goBack(): ignoring due to busy status")
                return
            }

            pendingBackNavigation -> {
                // Cleared before launching, so a repeated back press does not run this branch
                // again.
                pendingBackNavigation = false
                viewModelScope.launch {
                    navigateUseCase.invoke(StationList)
                    if (paymentMethodsResult.data?.hasPaymentMethods != true) {
                        navigateUseCase.invoke(StationList)
                    }
                }
                return
            }

            else -> {
                Logger.debug("goBack(): will go back")
            }
        }

        // Once the session is final, back leaves the flow regardless of the current step.
        if (transaction.data?.status?.isFinal == true) {
            navigateUseCase.execute(viewModelScope, StationList)
            return
        }

        // Each back press undoes one step. Only PUMP_SELECTION leaves the flow.
        when (currentStep) {
            CardAction.PUMP_SELECTION -> {
                navigateUseCase.execute(viewModelScope, StationList)
            }

            CardAction.PAYMENT_SELECTION -> {
                currentStepState.value = CardAction.PUMP_SELECTION
            }

            CardAction.CONFIRMATION -> {
                currentStepState.value = CardAction.PAYMENT_SELECTION
            }
        }
    }

    fun selectPump(pump: Pump) {
        selectedPumpState.value = pump

        when {
            currentStep == CardAction.PUMP_SELECTION -> {
                // Fetching starts before the step changes, so the payment step opens with cards
                // already Loading.
                fetchAvailablePaymentMethods()
                currentStepState.value = CardAction.PAYMENT_SELECTION
            }
            // In PAYMENT_SELECTION only the selection changes and the step stays put.
            currentStep == CardAction.CONFIRMATION -> {
                dismissConfirmation()
            }
        }
    }

    fun selectPaymentMethod(paymentMethod: PaymentMethod, present: Boolean) {
        // AddCard is never stored as the selection. It opens the add-card screen and leaves the
        // step unchanged.
        if (paymentMethod != PaymentMethod.AddCard) {
            selectedPaymentMethodState.value = paymentMethod
            currentStepState.value = CardAction.CONFIRMATION
        } else {
            navigateUseCase.execute(
                viewModelScope,
                CardDestination.AddCard(0),
            )
        }

        // Applies to both branches, including AddCard.
        if (present) {
            dismissConfirmation()
        }
    }

    val currentUser: CurrentUser?
        get() = currentUserState.value

    fun reportError(error: UiText) {
        showUseCase.execute(
            viewModelScope,
            DismissibleMessage(error),
        )
    }

    val pumpTransaction: UiState<StationEvent>
        get() = pumpTransactionState.value

    val paymentMethodsResult: UiState<PaymentMethodsResult>
        get() = paymentMethodsResultState.value

    val selectedPaymentMethod: PaymentMethod?
        get() = selectedPaymentMethodState.value

    val selectedPump: Pump?
        get() = selectedPumpState.value

    val selectedCustomer: Station?
        get() = selectedCustomerState.value

    val currentStep: CardAction
        get() = currentStepState.value

    fun submitPaymentMethod(
        paymentMethod: PaymentMethod.Card,
        enableFaceId: Boolean,
    ) {
        // Both branches send the same card id and differ only in the consent message.
        val useCaseParameters =
            if (enableFaceId) {
                BiometryData(
                    selectedPaymentMethod = paymentMethod.id,
                    consentMessage = paymentMethod.consentMessage,
                )
            } else {
                BiometryData(
                    selectedPaymentMethod = paymentMethod.id,
                    consentMessage = "",
                )
            }

        updateBiometryUseCase.execute(viewModelScope, useCaseParameters) {
            onSuccess = BiometryUpdatedHandler(useCaseParameters)

            onError = BiometryUpdateErrorHandler(useCaseParameters)
        }
    }

    private fun resetToEntryPoint(
        navigateToStationList: Boolean,
    ) {
        Logger.debug("Will reset to entry point.")
        // Resets step, selections and pump and card states. The current user, payment methods
        // result, refuel and fuel transaction states are left as they are.
        atEntryPoint = true
        currentStepState.value = CardAction.PUMP_SELECTION
        fuelTypesState.value = UiState.IdleState(null)
        cardsState.value = UiState.IdleState(null)
        selectedPumpState.value = null
        selectedPaymentMethodState.value = null
        pumpsState.value = UiState.IdleState(null)
        confirmationState.value = UiState.IdleState(null)
        // Goes through the public setter, so this reset matches any external idle assignment.
        setPumpTransactionState(UiState.IdleState(null))
        Logger.debug("Did reset to entry point.")
        if (navigateToStationList) {
            // Both navigations run in order in one coroutine: StationList first, then
            // FuelSetupRoute.
            viewModelScope.launch {
                navigateUseCase.invoke(StationList)
                navigateUseCase.invoke(VelmetroDestination.FuelSetupRoute)
            }
        }
    }

    fun setPumpTransactionState(state: UiState<StationEvent>) {
        pumpTransactionState.value = state
    }

    fun dismissConfirmation() {
        // Cleared before navigating, so the flag is already false if navigation fails.
        confirmationPending = false
        navigateUseCase.execute(viewModelScope, StationList)
    }

    fun fetchAvailablePaymentMethods() {
        Logger.debug("fetchAvailablePaymentMethods(): called")
        paymentMethodListMapUseCase.execute(viewModelScope, emptyList()) {
            // Cards switch to Loading when the request starts. Results and errors go to the
            // handlers with this view model.
            onStart = {
                cardsState.value =
                    UiState.Loading(title = UiText.ResourceText(R.string.payment_methods_loading))
            }
            onSuccess = PaymentMethodsResultHandler(this@VelmetroViewModel)
            onError = PaymentMethodsErrorHandler(this@VelmetroViewModel)
        }
    }
}
