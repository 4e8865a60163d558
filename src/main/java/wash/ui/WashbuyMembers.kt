package wash.ui

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.events.WashEvent
import app.navigation2.GrandparentDestination
import app.navigation2.UpDestination
import app.wash.ui.TransferLegacyReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import payment.PaymentMethod
import se.q8.mobileapp.features.paymentgate.domain.model.BankCardTransaction
import se.q8.mobileapp.features.paymentgate.domain.model.PaymentGateStatus
import se.q8.mobileapp.features.wash.presentation.feedback.CancellationReasonItem
import ui.wash.WashProduct
import uistate.UiState
import usecase.invokeIn

/*
 * What the purchase stepper, the offers, the payment method sheets and the cancellation feedback
 * call on the wash view models.
 */

/** Back from the stepper: one step back, or out of the stepper from the licence plate step. */
fun WashCheckoutViewModel.onBackClick() = onNextClicked()

/** Leaves the purchase: the stepper starts over at an empty licence plate next time. */
fun WashCheckoutViewModel.onCancelClick() = resetToLicensePlate()

/** Closes the sheet over the stepper without preparing the order again. */
fun WashCheckoutViewModel.closeBottomSheet() = closeBottomSheet(false)

/** The bank card transactions the bank card purchase hands to the payment gate. */
val WashCheckoutViewModel.paymentGateResult: Flow<BankCardTransaction> get() = purchaseEventsFlow

/** Passes the payment gate's answer back to the bank card purchase waiting on eventChannel. */
fun WashCheckoutViewModel.handlePaymentGateResult(transaction: BankCardTransaction, status: PaymentGateStatus) {
    viewModelScope.launch { PaymentGateResultCoroutine(this@handlePaymentGateResult, transaction, status)() }
}

/** The purchase in progress: idle while it runs, an error when it failed. */
val WashCheckoutViewModel.purchaseResult: State<UiState<Unit>?> get() = checkoutState

/** The payment methods the payment step offers. */
val WashCheckoutViewModel.paymentMethodsState: State<UiState<List<PaymentMethod>>> get() = pendingPurchase

/** Opens an offer's details. */
fun WashViewModel.onProductClick(product: WashProduct) {
    selectedOffer.value = product
    navigator.navigateToDestination(coroutineScope, WashDestination.WashProductDetailsDestination)
}

/** Moves the wash products bought in the old app: log-in first when signed out. */
fun WashViewModel.transferWashProductsFromLegacyApp() = TransferLegacyReference(this)()

/** Closes the payment method sheet. */
fun PaymentMethodsViewModel.closeBottomSheet() = washProductRepository.invokeIn(viewModelScope, UpDestination)

/** Closes the feedback sheet and the cancel sheet under it, back to the purchased product's details. */
fun SubscriptionViewModel.showPurchaseDetails() = subscriptionRepository.invokeIn(viewModelScope, GrandparentDestination)

/** Logs why the subscription was cancelled, then closes the feedback sheet. */
fun SubscriptionViewModel.onSendFeedback(reason: CancellationReasonItem) {
    eventLogger.dispatch(WashEvent.CustomEvent("wash_cancellation_reason_${reason.name.lowercase()}"))
    showPurchaseDetails()
}
