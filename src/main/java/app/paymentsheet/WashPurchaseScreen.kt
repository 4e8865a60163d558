/*
 * Hosts the multi-step wash checkout. It shows a header whose title, progress value and cancel
 * action follow the view model's current purchase step, and an animated body that swaps the step
 * content with a horizontal slide. System back, the header back button and card transaction
 * results all route to the view model. A dialog shows the purchase result. The two section
 * composables below draw the payment method list and the confirmation summary from async results.
 */
package app.paymentsheet

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import dk.q8.mobileapp.R
import ui.wash.WashProduct
import checkout.WashCheckoutStep
import kotlinx.coroutines.flow.collectLatest
import app.cardregistration.CardTransactionLauncher
import wash.ui.WashCheckoutViewModel
import uistate.UiState as AsyncResult
import price.Price
import org.koin.androidx.compose.koinViewModel
import app.util.AppUtils.Companion.rememberViewModelStoreOwner
import org.koin.compose.koinInject
import payment.PaymentMethod
import app.ui.content.UiStateContent as UiState
import app.paymentmethods.MethodList
import app.flow.SignalFlow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import wash.ui.handlePaymentGateResult
import wash.ui.onBackClick
import wash.ui.onCancelClick
import wash.ui.paymentGateResult
import wash.ui.purchaseResult

@Composable
fun WashPurchaseScreen(
    modifier: Modifier = Modifier,
    flow: SignalFlow = koinInject(),
    navBackStackEntry: NavBackStackEntry,
    viewModel: WashCheckoutViewModel = koinViewModel(viewModelStoreOwner = rememberViewModelStoreOwner(navBackStackEntry))
) {
    // System back and the header back arrow share this single view model handler.
    BackHandler(onBack = { viewModel.onBackClick() })

    // The view model's paymentGateResult is the launch request, and the callback hands the
    // transaction and its result back to the view model.
    CardTransactionLauncher(
        launchRequest = viewModel.paymentGateResult
    ) { transaction, result ->
        viewModel.handlePaymentGateResult(transaction, result)
    }

    // Reloads the payment methods every time the injected flow emits.
    LaunchedEffect(flow) {
        // collectLatest cancels a still-running block when a new signal arrives. The effect
        // restarts only when a different flow instance is passed in.
        flow.collectLatest {
            viewModel.fetchAvailablePaymentMethods()
        }
    }

    // These are remembered outside AnimatedContent, so scroll positions outlive a step's content
    // leaving composition during the slide.
    val primaryState = rememberScrollState()
    val listState = rememberLazyListState()
    val secondaryState = rememberScrollState()

    // The when has no else branch and is used as a value, so any new WashCheckoutStep needs a
    // title here.
    val title = when (viewModel.getPurchaseStep()) {
        WashCheckoutStep.LICENSE_PLATE -> stringResource(R.string.wash_setup_license_plate_title)
        WashCheckoutStep.PAYMENT_SELECTION -> stringResource(R.string.wash_setup_confirm_payment_method_title)
        WashCheckoutStep.CONFIRMATION -> stringResource(R.string.wash_setup_confirm_title)
    }
    // Each step carries its own progress value, which becomes the header's second argument.
    val elevation = viewModel.getPurchaseStep().progress

    SetupStepHeader(
        title,
        elevation,
        { viewModel.onBackClick() },
        modifier.statusBarsPadding().navigationBarsPadding(),
        if (viewModel.getPurchaseStep() != WashCheckoutStep.LICENSE_PLATE) {
            { viewModel.onCancelClick() }
        } else {
            // The license plate step passes no cancel callback.
            null
        }
    ) {
        // This is keyed on the current step, so each change runs AnimatedContentTransitionSpec:
        // the new step enters from the right and the old one leaves to the left.
        // this@SetupStepHeader passes the header's receiver scope into the step content.
        AnimatedContent(
            targetState = viewModel.getPurchaseStep(),
            modifier = Modifier.fillMaxSize(),
            transitionSpec = AnimatedContentTransitionSpec
        ) { step ->
            WashPurchaseStepContent(
                step,
                viewModel,
                this@SetupStepHeader,
                primaryState,
                listState,
                secondaryState
            )
        }
    }

    // The dismiss callback is empty, so dismissing changes no state from this screen.
    AsyncResultDialog(viewModel.purchaseResult.value, onDismiss = {})
}

@Composable
fun PaymentMethodsSection(
    state: AsyncResult<List<PaymentMethod>>,
    scrollState: androidx.compose.foundation.lazy.LazyListState,
    onPaymentMethodSelect: (PaymentMethod) -> Unit,
    modifier: Modifier = Modifier
) {
    // UiState is the imported UiStateContent. The method list is built from the value it passes to
    // the content lambda, and each selection goes straight to onPaymentMethodSelect.
    UiState(
        state = state,
        content = { availableMethods ->
            MethodList(
                paymentMethods = availableMethods,
                modifier = modifier,
                verticalScrollState = scrollState,
                onSelectMethod = onPaymentMethodSelect
            )
        }
    )
}

@Composable
fun PurchaseDetailsSection(
    finalPrice: AsyncResult<Price>,
    product: WashProduct?,
    paymentMethod: PaymentMethod?,
    licensePlate: String,
    onChangePaymentMethod: () -> Unit,
    onChangeLicensePlate: () -> Unit,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Nothing is drawn until both a product and a payment method exist, and finalPrice is not read
    // in that case.
    if (product == null || paymentMethod == null) return

    // ConfirmContent gets the unwrapped price, and every click action is passed through unchanged.
    UiState(finalPrice) { price ->
        ConfirmContent(
            product = product,
            licensePlate = licensePlate,
            paymentMethod = paymentMethod,
            finalPrice = price,
            onChangePaymentMethodClick = onChangePaymentMethod,
            onChangeLicensePlateClick = onChangeLicensePlate,
            onConfirm = onConfirm,
            modifier = modifier
        )
    }
}
