/*
 * Drives the wash checkout through a license plate step, a payment selection step and a
 * confirmation step, keeping each piece of screen state in a Compose mutable state that the UI
 * reads. Loading payment methods starts at construction. fetchAvailablePaymentMethods fills the
 * selection list, and selectPaymentMethod stores a choice and usually calls preparePurchase, which
 * sends the plate, station and product to the order use case. Navigation goes through the navigate
 * use case in viewModelScope, and the companion holds static helpers for the checkout state and
 * backend error codes.
 */
package wash.ui

import android.content.res.Resources
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.paymentmethods.CardAction
import checkout.WashCheckoutStep
import checkout.WashCheckoutStep.CONFIRMATION
import checkout.WashCheckoutStep.LICENSE_PLATE
import checkout.WashCheckoutStep.PAYMENT_SELECTION
import app.navigation2.UpDestination
import app.usecase.BaseShowUseCase
import errors.ErrorMapper
import app.events.EventSink
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import ui.wash.LicensePlateInputState
import ui.wash.WashProduct
import ui.wash.Product
import price.Price
import app.navigation.usecase.NavigateUseCaseBase
import app.wash.usecase.CreateWashOrderUseCase
import app.wash.usecase.PurchaseWashProductWithFleetCardUseCase
import app.wash.usecase.PurchaseWashUseCase
import payments.model.BiometryEntry
import payment.PaymentMethod
import paymentmethods.PaymentMethodErrors
import payments.usecase.LoadPaymentMethodsUseCase
import payments.usecase.PaymentMethodListMapUseCase
import payments.usecase.UpdatePaymentMethodBiometryDataUseCase
import se.q8.mobileapp.features.core.data.network.ErrorResponse
import message.ErrorMessage
import uistate.UiState
import usecase.invokeIn
import dk.q8.mobileapp.R
import logging.AppLogger
import errors.toErrorMessage
import se.q8.mobileapp.features.paymentgate.domain.model.BankCardTransaction
import se.q8.mobileapp.features.paymentgate.domain.model.PaymentGateResult

class WashCheckoutViewModel(
    resources: Resources,
    val analytics: ErrorMapper,
    val cardRepository: PaymentMethodErrors,
    val productRepository: PaymentMethodListMapUseCase,
    val purchaseUseCase: PurchaseWashUseCase,
    val purchaseWashProductWithFleetCard: PurchaseWashProductWithFleetCardUseCase,
    val navigateUseCase: NavigateUseCaseBase,
    val errorReporter: BaseShowUseCase,
    val checkoutUseCase: CreateWashOrderUseCase,
    paymentMethodsUseCase: LoadPaymentMethodsUseCase,
    val paymentMethodUseCase: UpdatePaymentMethodBiometryDataUseCase,
    val eventLogger: EventSink,
) : ViewModel() {
    /**
     * Current checkout step. It starts at the license plate step and is moved by onNextClicked,
     * selectPaymentMethod and resetToLicensePlate.
     */
    @JvmField
    val purchaseStep = mutableStateOf(LICENSE_PLATE)
    /**
     * List for the payment selection step. It stays idle until fetchAvailablePaymentMethods loads
     * it, and then ends with AddCard.
     */
    @JvmField
    val pendingPurchase = mutableStateOf<UiState<List<PaymentMethod>>>(UiState.IdleState())
    @JvmField
    val selectedPaymentMethod = mutableStateOf<PaymentMethod?>(null)
    @JvmField
    val paymentMethods = mutableStateOf<List<BiometryEntry>>(listOf())
    @JvmField
    val checkoutState = mutableStateOf<UiState<Unit>?>(null)
    /**
     * Price of the prepared order; PreparePurchaseStartHandler sets it to Loading when
     * preparePurchase starts.
     */
    @JvmField
    val purchaseState = mutableStateOf<UiState<Price>?>(null)
    @JvmField
    val selectedProduct = mutableStateOf<WashProduct?>(null)
    /**
     * Holds a nullable Product. purchasedProduct and orderDetails below both return this same
     * state holder, so a write through any of the three is seen by all.
     */
    @JvmField
    val errorMessage = mutableStateOf<ui.wash.Product?>(null)
    /**
     * Holds the license plate input. preparePurchase reads its value, and resetToLicensePlate
     * clears both its value and its error.
     */
    @JvmField
    val priceFormatter = LicensePlateInputState(resources)


    /**
     * With no replay and no extra buffer, a transaction emitted while nobody collects is dropped.
     */
    @JvmField
    val purchaseEvents = MutableSharedFlow<BankCardTransaction>()
    @JvmField
    val purchaseEventsFlow = purchaseEvents.asSharedFlow()
    /**
     * Buffers one result, so a single send does not wait for a receiver; a second send waits until
     * the first is received.
     */
    @JvmField
    val eventChannel = Channel<PaymentGateResult>(1)

    /**
     * Starts loading payment methods as soon as the view model is built, passing a
     * BiometryStateBuilder for this view model.
     */
    init {
        paymentMethodsUseCase.invoke(this, BiometryStateBuilder(this))
    }

    fun getSelectedProduct(): WashProduct? = selectedProduct.value

    /** Sets the checkout state, for example back to idle when a purchase starts. */
    fun setCheckoutState(state: UiState<Unit>?) = setCheckoutState(this, state)

    /** Closes the sheet over the checkout; prepares the order again when prepareAgain is true. */
    fun closeBottomSheet(prepareAgain: Boolean) = resetPayment(prepareAgain)

    fun getSelectedPaymentMethod(): PaymentMethod? = selectedPaymentMethod.value

    /**
     * Steps backwards: from confirmation to payment selection, from payment selection to the
     * license plate step, and from the license plate step out of the flow through
     * resetToLicensePlate.
     */
    fun onNextClicked() {
        when (getPurchaseStep()) {
            LICENSE_PLATE -> resetToLicensePlate()
            PAYMENT_SELECTION -> purchaseStep.value = LICENSE_PLATE
            CONFIRMATION -> purchaseStep.value = PAYMENT_SELECTION
        }
    }

    /**
     * Clears the plate input and its error, returns to the first step and navigates up.
     */
    fun resetToLicensePlate() {
        purchaseStep.value = LICENSE_PLATE
        priceFormatter.value = ""
        priceFormatter.error = ErrorMessage.PlainErrorMessage("")

        navigateUseCase.invokeIn(viewModelScope, UpDestination)
    }

    /**
     * With payWithPreviouslySelected true, a real method is stored and confirmation is shown
     * without a new order, and resetPayment(false) then only navigates up. With false, the order
     * is prepared for the new method. AddCard instead opens the add-card screen and changes no
     * state.
     */
    fun selectPaymentMethod(method: PaymentMethod, payWithPreviouslySelected: Boolean) {
        if (method != PaymentMethod.AddCard) {
            selectedPaymentMethod.value = method
            purchaseStep.value = CONFIRMATION

            if (!payWithPreviouslySelected) {
                preparePurchase()
            }
        } else {
            val destination = CardAction.AddCardType()
            navigateUseCase.invokeIn(viewModelScope, destination)
        }

        // This is skipped for AddCard, so only the add-card navigation is issued in that case.
        if (payWithPreviouslySelected && method != PaymentMethod.AddCard) {
            resetPayment(false)
        }
    }

    /**
     * A null pin becomes empty through orEmpty. Without biometry the card's pin is left out, so
     * the entry carries only the card id.
     */
    fun updateCardDetails(cardPaymentMethod: PaymentMethod.FleetCardPaymentLoaded, hasBiometry: Boolean) {
        val biometryEntry = if (hasBiometry) {
            BiometryEntry(id = cardPaymentMethod.id, pin = cardPaymentMethod.pin.orEmpty())
        } else {
            BiometryEntry(id = cardPaymentMethod.id, pin = "")
        }

        // The update runs asynchronously, and both result callbacks receive the same entry that
        // was sent.
        paymentMethodUseCase.launchAsync(
            viewModelScope,
            biometryEntry
        ) {
            onSuccess = BiometryUpdateSuccessLogger(biometryEntry)
            onError = BiometryUpdateErrorLogger(biometryEntry)
        }

    }

    /**
     * Navigates up first, then prepares the order again only when payKiosk is true;
     * closeBottomSheet forwards here.
     */
    fun resetPayment(payKiosk: Boolean) {
        navigateUseCase.invokeIn(viewModelScope, UpDestination)
        if (payKiosk) {
            preparePurchase()
        }
    }

    fun fetchAvailablePaymentMethods() {
        AppLogger.d("fetchAvailablePaymentMethods(): called")

        // The empty list is the use case's input. On success with two cards,
        // availablePaymentMethods holds those two, while pendingPurchase holds three entries: the
        // two cards, then AddCard. On failure, the error state's retry calls this method again.
        productRepository.launchAsync(
            viewModelScope,
            emptyList()
        ) {
            onSuccess = {
                availablePaymentMethods.value = it
                pendingPurchase.value = UiState.Loaded(it + PaymentMethod.AddCard)
            }
            onError = {
                AppLogger.e(it, "Failed to fetch payment methods.")
                pendingPurchase.value = UiState.Error(it.toErrorMessage(analytics), onRetry = ::fetchAvailablePaymentMethods)
            }
        }
    }

    fun getPurchaseStep(): WashCheckoutStep = purchaseStep.value

    /**
     * Needs a selected product; without one it logs a warning and returns, leaving purchaseState
     * untouched. The order is built from the product's station id as customer id, the product's
     * id, and the plate held in priceFormatter.
     */
    fun preparePurchase() {
        val wash = getSelectedProduct()
        if (wash == null) {
            AppLogger.w("Called preparePurchase without any product selected!")
            return
        }

        val customerId = wash.stationId
        val productId = wash.id
        val licensePlate = priceFormatter.value
        val params = CreateWashOrderUseCase.Params(
            licensePlate = licensePlate,
            customerId = customerId,
            productId = productId
        )
        // PreparePurchaseStartHandler sets purchaseState to Loading when the request starts, and
        // the other two handlers receive its result.
        checkoutUseCase.launchAsync(viewModelScope, params) {
            onStart = PreparePurchaseStartHandler(this@WashCheckoutViewModel)
            onSuccess = FinalPriceHandler(this@WashCheckoutViewModel)
            onError = FinalPriceErrorHandler(this@WashCheckoutViewModel)
        }
    }

    companion object {
        @JvmStatic
        fun setCheckoutState(viewModel: WashCheckoutViewModel, state: UiState<Unit>?) {
            viewModel.checkoutState.value = state
        }

        // Maps backend status codes to a user-facing message; other codes give null
        @JvmStatic
        fun errorMessageFor(
            viewModel: WashCheckoutViewModel,
            genericError: ErrorResponse?
        ): ErrorMessage.ResourceText? {
            // For example, statusCode 171 gives the duplicate message; a null response makes the
            // subject null, which falls to else.
            return when (genericError?.statusCode) {
                136 -> ErrorMessage.ResourceText(R.string.payment_methods_error_card_expired)
                171 -> ErrorMessage.ResourceText(R.string.wash_setup_confirm_error_duplicate)
                else -> null
            }
        }
    }

    /** The payment methods the user can pay with, as last fetched. */
    @JvmField
    val availablePaymentMethods = mutableStateOf<List<PaymentMethod>>(listOf())

    /** The wash bought last in this checkout, shown on its summary and receipt. */
    val purchasedProduct get() = errorMessage

    /** The same wash, as the summary sheet reads it. */
    val orderDetails get() = purchasedProduct
}
