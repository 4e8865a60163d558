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
import mq.AsyncResult
import price.Price
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import payment.PaymentMethod
import app.ui.content.AsyncResultDialog
import app.ui.content.UiState
import app.paymentmethods.MethodList
import app.flow.SignalFlow

/**
 * Hosts the wash checkout steps. The view model is scoped to navBackStackEntry, so all steps share
 * one instance.
 */
@Composable
fun WashPurchaseScreen(
    modifier: Modifier = Modifier,
    flow: SignalFlow = koinInject(),
    navBackStackEntry: NavBackStackEntry,
    viewModel: WashCheckoutViewModel = koinViewModel(viewModelStoreOwner = navBackStackEntry)
) {
    // System back goes through the view model, the same handler the stepper's back arrow uses.
    BackHandler(onBack = { viewModel.onBackClick() })

    CardTransactionLauncher(
        launcher = viewModel.paymentGateResult
    ) { transaction, result ->
        viewModel.handlePaymentGateResult(transaction, result)
    }

    // Reloads the payment methods every time the injected flow emits.
    LaunchedEffect(flow) {
        flow.collectLatest {
            viewModel.fetchAvailablePaymentMethods()
        }
    }

    // Created outside AnimatedContent, so every step receives these same instances.
    val primaryState = com.google.gson.internal.b_2.l()
    val listState = d0.n0_2.a()
    val secondaryState = com.google.gson.internal.b_2.l()

    // This when must cover every WashStep, so a new step needs a title here.
    val title = when (viewModel.getPurchaseStep()) {
        WashCheckoutStep.LICENSE_PLATE -> stringResource(R.string.wash_setup_license_plate_title)
        WashCheckoutStep.PAYMENT_SELECTION -> stringResource(R.string.wash_setup_confirm_payment_method_title)
        WashCheckoutStep.CONFIRM -> stringResource(R.string.wash_setup_confirm_title)
    }
    val elevation = viewModel.getPurchaseStep().progress

    WashPurchaseStepper(
        title,
        elevation,
        { viewModel.onBackClick() },
        c0.b2_2.S(androidx.activity.f0_2.R1(modifier)),
        if (viewModel.getPurchaseStep() != WashCheckoutStep.LICENSE_PLATE) {
            { viewModel.onCancelClick() }
        } else {
            // The first step has no cancel action. Later steps can cancel.
            null
        }
    ) {
        AnimatedContent(
            targetState = viewModel.getPurchaseStep(),
            modifier = androidx.compose.foundation.layout.g_2.c,
            transitionSpec = AnimatedContentTransitionSpec
        ) { step ->
            WashPurchaseStepContent(
                step,
                viewModel,
                this@WashPurchaseStepper,
                primaryState,
                listState,
                secondaryState
            )
        }
    }

    // Dismissing does nothing here. The dialog follows purchaseResult alone.
    AsyncResultDialog(viewModel.purchaseResult.value, onDismiss = {})
}

@Composable
fun PaymentMethodsSection(
    state: AsyncResult<List<PaymentMethod>>,
    scrollState: d0.j0_2,
    onPaymentMethodSelect: (PaymentMethod) -> Unit,
    modifier: Modifier = Modifier
) {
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
    // Nothing renders until both a product and a payment method are set.
    if (product == null || paymentMethod == null) return

    // ConfirmContent appears only with the loaded price from finalPrice.
    UiState(finalPrice) { price ->
        ConfirmContent(
            product = product,
            licensePlate = licensePlate,
            paymentMethod = paymentMethod,
            price = price,
            onChangePaymentMethod = onChangePaymentMethod,
            onLicensePlate = onChangeLicensePlate,
            onConfirm = onConfirm,
            modifier = modifier
        )
    }
}
