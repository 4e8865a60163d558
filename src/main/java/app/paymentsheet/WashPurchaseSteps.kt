package app.paymentsheet

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.content.ChoiceDialog
import checkout.WashCheckoutStep
import uistate.UiState
import wash.ui.WashCheckoutViewModel
import wash.ui.paymentMethodsState

/*
 * The purchase stepper's steps: licence plate, payment method and confirmation.
 */

/** How far along the purchase this step is, from a third to all of it. */
val WashCheckoutStep.progress: Float get() = (ordinal + 1f) / WashCheckoutStep.entries.size

/**
 * One step of the stepper. Each step takes the column's remaining height without forcing it; the
 * scroll and list states come from the screen, so going back to a step keeps its position.
 */
@Composable
fun WashPurchaseStepContent(
    step: WashCheckoutStep,
    viewModel: WashCheckoutViewModel,
    columnScope: ColumnScope,
    licensePlateScrollState: ScrollState,
    paymentMethodsListState: LazyListState,
    confirmationScrollState: ScrollState,
) {
    val modifier = with(columnScope) { Modifier.weight(1f, false) }.fillMaxHeight()
    when (step) {
        WashCheckoutStep.LICENSE_PLATE -> LicensePlateInput(
            licensePlate = viewModel.priceFormatter.value,
            onLicensePlateChange = LicensePlateUpdater(viewModel.priceFormatter),
            licensePlateError = viewModel.priceFormatter.error.resolve(),
            clearLicenseNumberError = ClearErrorFunction(viewModel.priceFormatter),
            onNextClick = GoToPaymentMethodSelectionFunction(viewModel),
            modifier = modifier,
            scrollState = licensePlateScrollState,
        )

        WashCheckoutStep.PAYMENT_SELECTION -> PaymentMethodsSection(
            state = viewModel.paymentMethodsState.value,
            scrollState = paymentMethodsListState,
            onPaymentMethodSelect = PaymentMethodSelectFunction(viewModel),
            modifier = modifier,
        )

        WashCheckoutStep.CONFIRMATION -> PurchaseDetailsSection(
            finalPrice = viewModel.purchaseState.value ?: UiState.IdleState(),
            product = viewModel.getSelectedProduct(),
            paymentMethod = viewModel.getSelectedPaymentMethod(),
            licensePlate = viewModel.priceFormatter.value,
            onChangePaymentMethod = OpenChangePaymentMethodSheetFunction(viewModel),
            onChangeLicensePlate = OpenChangeLicensePlateAction(viewModel),
            onConfirm = PreparePurchaseAction(viewModel),
            modifier = modifier.verticalScroll(confirmationScrollState),
        )
    }
}

/** The waiting dialog while a purchase runs; nothing in any other state. */
@Composable
fun AsyncResultDialog(state: UiState<*>?, onDismiss: () -> Unit) {
    if (state != null) ChoiceDialog(state, onDismissRequest = onDismiss)
}
