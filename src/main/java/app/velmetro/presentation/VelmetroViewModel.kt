/*
 * Holds the Compose state for a card fuelling flow: the current step (PUMP, PAYMENT or CONFIRM),
 * the chosen pump and payment method, and UiState holders for pumps, payment methods, the pump
 * transaction and the fuel session. selectPump and selectPaymentMethod move the step forward,
 * goBack moves it back or leaves, and resetToEntryPoint clears the selections to start over.
 * Session updates go through observeTransaction into updateFuelTransaction, which sets the screen
 * state and, on RECEIPT_GENERATED, navigates and dispatches a purchase event. Use-case callbacks
 * are handler objects built with this view model, so they can write the same states that the
 * screens read.
 */
package app.velmetro.presentation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import app.velmetro.ReservationFee
import app.navigation2.UpDestination
import se.q8.mobileapp.features.paymentgate.domain.model.BankCardTransaction
import app.account.usecase.CurrentUserUseCase
import app.events.CheckoutEvent
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation2.NamedDestination
import app.navigation2.TabDestination
import destinations.StationList
import dk.q8.mobileapp.R
import errors.ErrorMapper
import app.events.EventSink
import app.velmetro.VelmetroSession
import app.velmetro.VelmetroStatus
import app.velmetro.Pump
import app.velmetro.usecase.BankCardVelmetroUseCase
import app.velmetro.usecase.FleetCardVelmetroUseCase
import app.velmetro.usecase.VelmetroPumpsUseCase
import app.velmetro.usecase.VelmetroSessionActionUseCase
import app.velmetro.usecase.VelmetroSessionId
import app.velmetro.usecase.VelmetroSessionIdUseCase
import app.velmetro.usecase.LatestVelmetroSessionUseCase
import app.fuel.setup.SetupStep
import app.paymentmethods.CardAction
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import logging.AppLogger
import app.map.source.StationFlow
import app.message.DismissibleMessage
import app.usecase.BaseShowUseCase
import app.navigation.usecase.NavigateUseCaseBase
import paymentmethods.PaymentMethodErrors
import payment.PaymentMethod
import payments.usecase.LoadPaymentMethodsUseCase
import payments.usecase.PaymentMethodListMapUseCase
import payments.model.BiometryEntry
import payments.usecase.UpdatePaymentMethodBiometryDataUseCase
import paymentsmodel.PaymentMethodsResult
import se.q8.mobileapp.features.paymentgate.domain.model.PaymentGateResult
import app.rating.domain.SuccessActionFlow
import app.rating.domain.NotifySuccessSuspend
import se.q8.mobileapp.features.account.domain.model.CurrentUser
import se.q8.mobileapp.features.core.data.network.ErrorResponse
import uistate.UiState
import message.ErrorMessage
import app.model.Station
import app.model.StationEvent
import torviro.TorviRo
import usecase.UnitFlowUseCase

/**
 * Drives the card velmetro flow through three steps: PUMP_SELECTION, then PAYMENT_SELECTION, then
 * CONFIRMATION.
 */
class VelmetroViewModel internal constructor(
    internal val errorMapper: ErrorMapper,
    internal val paymentMethodErrors: PaymentMethodErrors,
    val currentUserObserver: CurrentUserUseCase,
    internal val latestSessionUseCase: LatestVelmetroSessionUseCase,
    private val sessionIdUseCase: VelmetroSessionIdUseCase,
    internal val velmetroPumpsUseCase: VelmetroPumpsUseCase,
    internal val torviRo: TorviRo,
    internal val stationFlow: StationFlow,
    internal val navigator: NavigateUseCaseBase,
    private val paymentMethodListMapUseCase: PaymentMethodListMapUseCase,
    internal val bankCardUseCase: BankCardVelmetroUseCase,
    internal val sessionActionUseCase: VelmetroSessionActionUseCase,
    internal val fleetCardUseCase: FleetCardVelmetroUseCase,
    private val showUseCase: BaseShowUseCase,
    internal val unitFlowUseCase: UnitFlowUseCase,
    loadPaymentMethods: LoadPaymentMethodsUseCase,
    private val updateBiometryUseCase: UpdatePaymentMethodBiometryDataUseCase,
    internal val eventBus: EventSink,
    private val successActionFlow: SuccessActionFlow,
) : ViewModel() {
    /**
     * Set back to true by resetToEntryPoint, including the call made during init.
     */
    internal var atEntryPoint = true
    /**
     * A one-shot flag: goBack clears it on first use and goes to the station list instead of
     * stepping back.
     */
    internal var pendingBackNavigation = false
    /**
     * Cleared by dismissConfirmation.
     */
    internal var confirmationPending = false

    /**
     * While true, goBack ignores every back press.
     */
    internal val busy = mutableStateOf(false)
    internal val sessionRestoreState = mutableStateOf<UiState<Unit>>(UiState.IdleState())
    internal val pumpsState = mutableStateOf<UiState<List<Pump>>>(UiState.IdleState())
    internal val pumpTransactionState = mutableStateOf<UiState<StationEvent>>(UiState.IdleState())
    internal val selectedCustomerState = mutableStateOf<Station?>(null)
    internal val selectedVehicleState = mutableStateOf<ReservationFee?>(null)
    internal val fuelTypesState = mutableStateOf<UiState<Any>>(UiState.IdleState())
    internal val selectedPumpState = mutableStateOf<Pump?>(null)
    internal val paymentMethodsResultState = mutableStateOf<UiState<PaymentMethodsResult>>(UiState.IdleState())
    internal val currentUserState = mutableStateOf<CurrentUser?>(null)
    internal val cardsState = mutableStateOf<UiState<List<PaymentMethod>>>(UiState.IdleState())
    internal val selectedPaymentMethodState = mutableStateOf<PaymentMethod?>(null)
    internal val paymentMethodOptions = mutableStateOf<List<BiometryEntry>>(emptyList())
    internal val refuelState = mutableStateOf<UiState<Any>>(UiState.IdleState())
    internal val fuelTransactionState = mutableStateOf<UiState<VelmetroSession>>(UiState.IdleState())
    internal val confirmationState = mutableStateOf<UiState<PaymentMethod>>(UiState.IdleState())
    /**
     * Kept internal for emitting and exposed read-only as navigationEventsFlow; with no replay, a
     * value emitted while nothing collects is not kept for later collectors.
     */
    internal val navigationEvents = MutableSharedFlow<BankCardTransaction>()
    val navigationEventsFlow: SharedFlow<BankCardTransaction> = navigationEvents.asSharedFlow()
    /**
     * Capacity 1 holds one result that has not been received yet; a second send suspends until the
     * first is taken.
     */
    internal val actionChannel = Channel<PaymentGateResult>(1)

    // Loading and error states take precedence over idle and success.
    val entryPointState: State<UiState<Any?>> =
        derivedStateOf {
            // Branch order sets priority: pump Loading or Error wins first, then pump transaction
            // Loading, then payment methods Loading. For example, pumps Loaded, pump transaction
            // Loaded and payment methods Loading gives Loading; all three Loaded gives
            // Loaded(Unit). The getters read mutable states, so the value is recomputed when any
            // of the three changes.
            when {
                pumpsState.value is UiState.Loading -> pumpsState.value
                pumpsState.value is UiState.Error -> pumpsState.value
                pumpTransaction is UiState.Loading -> pumpTransaction
                paymentMethodsResult is UiState.Loading -> paymentMethodsResult
                pumpTransaction is UiState.Error -> pumpTransaction
                pumpTransaction is UiState.IdleState -> UiState.IdleState<Any>()
                paymentMethodsResult is UiState.IdleState -> UiState.IdleState<Any>()
                else -> UiState.Loaded(Unit)
            }
        }

    /**
     * Private, so the step changes only through this class's methods; it starts at PUMP.
     */
    private val currentStepState = mutableStateOf(SetupStep.PUMP)

    init {
        AppLogger.debug("Init - resetToEntryPoint()")
        // Puts every step state back to idle without navigating, because nothing has been shown
        // yet.
        resetToEntryPoint(false)
        loadPaymentMethods.invoke(this, PaymentMethodsBiometryBuilder(this))
    }

    /**
     * Only status codes 136 and 391 get specific text; any other code or a null response gives
     * null, and reportError then shows the generic error.
     */
    internal fun errorMessageFor(response: ErrorResponse?): ErrorMessage.ResourceText? =
        when (response?.statusCode) {
            136 -> ErrorMessage.ResourceText(R.string.payment_methods_error_card_expired)
            391 -> ErrorMessage.ResourceText(R.string.fuel_setup_confirm_error_pump_reserved)
            else -> null
        }

    internal fun updateRefuelState(state: UiState<Any>) {
        refuelState.value = state
    }

    internal fun trackSessionEvent(session: VelmetroSession) {
        // A session with no station sends the text "null" as the location id, because toString on
        // a null value gives "null".
        eventBus.dispatch(
            CheckoutEvent.BeginCheckoutEvent(
                session.transactionId,
                session.station?.id.toString(),
            ),
        )
    }

    /**
     * Only RECEIPT_GENERATED navigates and emits a purchase event; every other status is a no-op.
     */
    private fun updatePumpTransactionStateIfTransactionHadSuccessfulPayOrAuthState(
        transaction: VelmetroSession,
    ) {
        when (transaction.status) {
            VelmetroStatus.RECEIPT_GENERATED -> {
                // Navigation and the success notification are both launched without waiting, so
                // the purchase event below is dispatched before they finish.
                navigator.launchAsync(viewModelScope, FuelSetupRoute.VelmetroFinishedRoute)
                viewModelScope.launch { NotifySuccessSuspend(successActionFlow)() }
                val station = transaction.station?.id.toString()
                val amount: Float? = transaction.total.toFloat()
                val currency = transaction.currency
                val volume = transaction.volume.toFloat()
                eventBus.dispatch(
                    CheckoutEvent.PurchaseEvent(
                        itemId = transaction.transactionId,
                        locationId = station,
                        value = amount,
                        currency = currency,
                        volume = volume,
                    ),
                )
            }

            else -> {
            }
        }
    }

    /**
     * Reads through the state's value, so Compose readers of this getter are updated when the
     * session state changes.
     */
    val transaction: UiState<VelmetroSession>
        get() = fuelTransactionState.value

    /** The last session seen, kept while the screen state shows progress rather than the session. */
    internal var cachedVelmetroSession by mutableStateOf<VelmetroSession?>(null)

    /**
     * Caching comes first, so the session stays available to cancelVelmetroProcess even when the
     * state set below is IdleState rather than Loaded.
     */
    internal fun updateFuelTransaction(transaction: VelmetroSession) {
        cachedVelmetroSession = transaction
        updatePumpTransactionStateIfTransactionHadSuccessfulPayOrAuthState(transaction)
        val transactionState: UiState<VelmetroSession> =
            when (transaction.status) {
                VelmetroStatus.OPEN -> {
                    val message = ErrorMessage.ResourceText(R.string.fuel_transaction_open_subtitle)
                    UiState.IdleState(subtitle = message)
                }

                VelmetroStatus.RECEIPT_GENERATED -> {
                    UiState.Loaded(transaction)
                }

                VelmetroStatus.ABORTED -> {
                    val message = ErrorMessage.ResourceText(R.string.fuel_transaction_closed_subtitle)
                    UiState.IdleState(subtitle = message)
                }
            }

        fuelTransactionState.value = transactionState
    }

    fun observeTransaction(session: VelmetroSession) {
        // The state is updated before the final check, so a finished session is still shown even
        // though no polling starts for it.
        updateFuelTransaction(session)
        if (session.status.isFinal) return

        // Follows the session by its transactionId; each callback is a handler object given this
        // view model, so updates come back into updateFuelTransaction and the other states here.
        sessionIdUseCase.invoke(this, VelmetroSessionId(session.transactionId)) {
            onStart = ShowLoadingAction(this@VelmetroViewModel)
            onSuccess = SessionUpdateHandler(this@VelmetroViewModel)
            onComplete = clearBusy
            onError = SessionErrorStateAction(this@VelmetroViewModel, session)
        }
    }

    /** Back on the in-progress screen leaves for the home tab while this is true. */
    val backHandlerEnabled = mutableStateOf(true)

    /**
     * Launched in viewModelScope, so it returns before the navigation finishes.
     */
    fun goToHomeScreen() {
        navigator.launchAsync(viewModelScope, TabDestination.HomeTab)
    }

    /** Cancels the session being followed; its end then arrives through the status polling. */
    fun cancelVelmetroProcess() {
        // Prefers the Loaded session, otherwise the cached one; an OPEN session is shown as
        // IdleState, so only the cached copy makes it cancellable. With neither present it returns
        // and does nothing.
        val session = (transaction as? UiState.Loaded)?.value ?: cachedVelmetroSession ?: return
        sessionActionUseCase.launchAsync(viewModelScope, session, CancelSessionBuilder(this))
    }

    fun goBack() {
        // Checks run in order: busy, then the one-shot pending flag, then a finished session, then
        // the step.
        when {
            busy.value -> {
                AppLogger.debug("goBack(): ignoring due to busy status")
                return
            }

            pendingBackNavigation -> {
                pendingBackNavigation = false
                viewModelScope.launch {
                    navigator.invoke(StationList)
                    // The first navigation always happens; a second one follows unless payment
                    // methods are Loaded with hasPaymentMethods true. For example, while the list
                    // is still Loading, StationList is invoked twice.
                    if ((paymentMethodsResult as? UiState.Loaded)?.value?.hasPaymentMethods != true) {
                        navigator.invoke(StationList)
                    }
                }
                return
            }

            else -> {
                AppLogger.debug("goBack(): will go back")
            }
        }

        // A Loaded session in a final status leaves the flow, whatever the current step is.
        if ((transaction as? UiState.Loaded)?.value?.status?.isFinal == true) {
            navigator.launchAsync(viewModelScope, StationList)
            return
        }

        // Each press steps back one: CONFIRM goes to PAYMENT, PAYMENT goes to PUMP, and PUMP
        // leaves for the station list.
        when (currentStep) {
            SetupStep.PUMP -> {
                navigator.launchAsync(viewModelScope, StationList)
            }

            SetupStep.PAYMENT -> {
                currentStepState.value = SetupStep.PUMP
            }

            SetupStep.CONFIRM -> {
                currentStepState.value = SetupStep.PAYMENT
            }
        }
    }

    /**
     * The selection is stored in every step; only the PUMP and CONFIRM steps act on it.
     */
    fun selectPump(pump: Pump) {
        selectedPumpState.value = pump

        when {
            // Fetching starts before the step changes, so the PAYMENT step opens with cards
            // already in Loading.
            currentStep == SetupStep.PUMP -> {
                fetchAvailablePaymentMethods()
                currentStepState.value = SetupStep.PAYMENT
            }
            // At CONFIRM the step stays the same; dismissConfirmation only clears the flag and
            // navigates. At PAYMENT nothing else happens.
            currentStep == SetupStep.CONFIRM -> {
                dismissConfirmation()
            }
        }
    }

    fun selectPaymentMethod(paymentMethod: PaymentMethod, present: Boolean) {
        // AddCard is not stored and does not change the step; it only opens the add-card screen.
        if (paymentMethod != PaymentMethod.AddCard) {
            selectedPaymentMethodState.value = paymentMethod
            currentStepState.value = SetupStep.CONFIRM
        } else {
            navigator.launchAsync(
                viewModelScope,
                CardAction.AddCardType(),
            )
        }

        // Runs in both branches, so a presented sheet is dismissed even after choosing AddCard.
        if (present) {
            dismissConfirmation()
        }
    }

    val currentUser: CurrentUser?
        get() = currentUserState.value

    /**
     * A null error falls back to the generic error text.
     */
    fun reportError(error: ErrorMessage?) {
        showUseCase.launchAsync(
            viewModelScope,
            DismissibleMessage(error ?: ErrorMessage.ResourceText(R.string.error_generic)),
        )
    }

    /**
     * These getters read the state values, so entryPointState and Compose readers follow their
     * changes.
     */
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

    val currentStep: SetupStep
        get() = currentStepState.value

    fun submitPaymentMethod(
        paymentMethod: PaymentMethod.FleetCardPaymentLoaded,
        isBiometryEnabled: Boolean,
    ) {
        // Both branches send the same card id; only with biometry on is the PIN kept.
        val useCaseParameters =
            if (isBiometryEnabled) {
                // A null PIN is stored as an empty string.
                BiometryEntry(
                    id = paymentMethod.id,
                    pin = paymentMethod.pin.orEmpty(),
                )
            } else {
                BiometryEntry(
                    id = paymentMethod.id,
                    pin = "",
                )
            }

        // Both outcomes are only logged, so no UI state changes here.
        updateBiometryUseCase.launchAsync(viewModelScope, useCaseParameters) {
            onSuccess = BiometryUpdateLogger(useCaseParameters)

            onError = BiometryUpdateErrorLogger(useCaseParameters)
        }
    }

    /**
     * The step, the selections and the pump, card, fuel-type and confirmation states are reset.
     * The fuel session, its cached copy, the payment method list and the user are left as they
     * are.
     */
    internal fun resetToEntryPoint(
        navigateToStationList: Boolean,
    ) {
        AppLogger.debug("Will reset to entry point.")
        atEntryPoint = true
        currentStepState.value = SetupStep.PUMP
        fuelTypesState.value = UiState.IdleState()
        cardsState.value = UiState.IdleState()
        selectedPumpState.value = null
        selectedPaymentMethodState.value = null
        pumpsState.value = UiState.IdleState()
        confirmationState.value = UiState.IdleState()
        // Goes through the setter used by other callers, instead of assigning the state directly.
        setPumpTransactionState(UiState.IdleState())
        AppLogger.debug("Did reset to entry point.")
        // Both navigations run in one coroutine, so VelmetroDestination is opened only after the
        // station list call returns.
        if (navigateToStationList) {
            viewModelScope.launch {
                navigator.invoke(StationList)
                navigator.invoke(NamedDestination.VelmetroDestination)
            }
        }
    }

    fun setPumpTransactionState(state: UiState<StationEvent>) {
        pumpTransactionState.value = state
    }

    /** Leaves the result screen for the station list, with the flow reset for the next fuelling. */
    fun closeSuccessScreen() {
        // Passes true, so unlike the reset during init this one also navigates.
        resetToEntryPoint(true)
    }

    fun onViewReceiptClick() {
        navigator.launchAsync(viewModelScope, FuelSetupRoute.ReceiptRoute)
    }

    /** Log-in and sign-up live in the account tab. */
    fun logIn() {
        navigator.launchAsync(viewModelScope, TabDestination.AccountTab)
    }

    fun signUp() {
        navigator.launchAsync(viewModelScope, TabDestination.AccountTab)
    }

    /** The onboarding button: start at the station, log in first, or find a station. */
    fun handleOnboardingActionClick() {
        val event = (pumpTransaction as? UiState.Loaded)?.value
        // A logged-in user at a station starts there. Any logged-out user goes to log in first,
        // even at a station. A logged-in user who is not at a station goes to station search.
        when {
            event is StationEvent.AtStation && currentUser != null -> ShowAtStationAction(this).invoke(event)
            currentUser == null -> navigator.launchAsync(viewModelScope, FuelSetupRoute.LogInRoute)
            else -> navigator.launchAsync(viewModelScope, FuelSetupRoute.StationSearchRoute)
        }
    }

    fun closeBottomSheet() {
        navigator.launchAsync(viewModelScope, UpDestination)
    }

    fun dismissConfirmation() {
        // The flag is cleared at once, before the launched navigation runs.
        confirmationPending = false
        navigator.launchAsync(viewModelScope, StationList)
    }

    fun fetchAvailablePaymentMethods() {
        AppLogger.debug("fetchAvailablePaymentMethods(): called")
        // Called with an empty list. onStart puts the card list into Loading with its title, and
        // the success and error handlers receive this view model to write the result.
        paymentMethodListMapUseCase.launchAsync(viewModelScope, emptyList()) {
            onStart = {
                cardsState.value =
                    UiState.Loading(title = ErrorMessage.ResourceText(R.string.payment_methods_loading))
            }
            onSuccess = PaymentMethodsLoadedHandler(this@VelmetroViewModel)
            onError = SessionErrorHandler(this@VelmetroViewModel)
        }
    }
}
