/*
 * Shows a bottom sheet for choosing a payment method, reached from two navigation routes.
 * PaymentMethodsSheet is the shared layout: a close button, a title and a list built from a
 * UiState of methods, with taps passed to a callback from the caller. PaymentMethodsRoute fills it
 * from the checkout view model's pending purchase and selects the tapped method there.
 * TransactionSheetRoute reads a transaction id from the back-stack arguments and fills the sheet
 * from a separate view model. A tap there either starts an update of that transaction's payment
 * method or starts adding a card, and the route also shows a choice dialog bound to the selected
 * method.
 */
package app.paymentsheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import app.ui.content.ChoiceDialog
import app.ui.content.CloseButton
import app.ui.content.UiStateContent
import app.ui.content.roundedShape
import dk.q8.mobileapp.R
import org.koin.androidx.compose.koinViewModel
import app.util.AppUtils.Companion.rememberViewModelStoreOwner
import payment.PaymentMethod
import app.paymentmethods.CardAction
import app.paymentmethods.MethodList
import uistate.UiState
import app.wash.usecase.UpdateSubscriptionPaymentMethodUseCase
import app.ui.theme.LocalAppColors
import app.ui.theme.LocalTypography
import app.ui.theme.LocalAppTypography
import usecase.invokeIn
import wash.ui.PaymentMethodsConfigurer
import wash.ui.PaymentMethodsViewModel
import wash.ui.WashCheckoutViewModel
import wash.ui.WashNavArgs
import wash.ui.closeBottomSheet

/**
 * The checkout view model is scoped to an owner from rememberViewModelStoreOwner for this
 * back-stack entry, not to the entry itself.
 */
@Composable
public fun PaymentMethodsRoute(modifier: Modifier = Modifier,
        contentPadding: PaddingValues = PaddingValues(),
        navBackStackEntry: NavBackStackEntry,
        viewModel: WashCheckoutViewModel = koinViewModel(viewModelStoreOwner = rememberViewModelStoreOwner(navBackStackEntry))) {
    // The trailing Unit makes the lambda return Unit whatever selectPaymentMethod returns, and
    // payWithPreviouslySelected is always true from this route.
    PaymentMethodsSheet(availableMethods = viewModel.pendingPurchase.value,
        onPaymentMethodClick = {
            viewModel.selectPaymentMethod(method = it, payWithPreviouslySelected = true)
            Unit
        },
        onClose = viewModel::closeBottomSheet,
        modifier = modifier,
        contentPadding = contentPadding)
}

/**
 * Only the bottom of contentPadding is used, and only for the list; alpha and enabled go straight
 * to MethodList.
 */
@Composable
public fun PaymentMethodsSheet(
        availableMethods: UiState<List<PaymentMethod>>,
        onPaymentMethodClick: Function1<PaymentMethod, Unit>,
        onClose: Function0<Unit>,
        modifier: Modifier = Modifier,
        contentPadding: PaddingValues = PaddingValues(),
        alpha: Float = 0.5f,
        enabled: Boolean = true) {
    Surface(modifier = modifier, shape = roundedShape) {
        // The 16dp x offset on the close button moves it halfway into the 32dp end padding.
        Column(modifier = Modifier.fillMaxWidth().padding(start = 32.dp, top = 16.dp, end = 32.dp)) {
            CloseButton(onClose,
                Modifier.align(Alignment.End).offset(x = 16.dp),
                showBackground = false,
                tint = LocalAppColors.current.iconColor)
            Text(text = stringResource(R.string.payment_methods_select_title),
                modifier = Modifier.padding(top = 4.dp),
                style = LocalAppTypography.current.title)
            // UiStateContent receives the whole state, and the lambda gets the method list to
            // render.
            UiStateContent(availableMethods, Modifier.fillMaxSize()) { paymentMethods ->
                MethodList(paymentMethods,
                    Modifier.fillMaxWidth().wrapContentHeight().padding(top = 16.dp),
                    PaddingValues(bottom = contentPadding.calculateBottomPadding()),
                    enabled = enabled,
                    alpha = alpha,
                    onPaymentMethodClick = onPaymentMethodClick)
            }
        }
    }
}

/**
 * Unlike PaymentMethodsRoute, the view model here is keyed directly to navBackStackEntry as its
 * store owner.
 */
@Composable
public fun TransactionSheetRoute(
        modifier: Modifier = Modifier,
        contentPadding: PaddingValues = PaddingValues(),
        navBackStackEntry: NavBackStackEntry,
        viewModel: PaymentMethodsViewModel = koinViewModel(viewModelStoreOwner = navBackStackEntry)) {
    // remember has no keys, so the id is read once while this composable stays in the composition,
    // and it falls back to an empty string when the argument is absent.
    val transactionId: String = remember {
        navBackStackEntry.arguments?.getString(WashNavArgs.Transaction.transactionIdArg) ?: ""
    }
    // A null availableMethods is shown as IdleState, so the sheet always gets a UiState.
    PaymentMethodsSheet(availableMethods = viewModel.availableMethods.value ?: UiState.IdleState(),
        onPaymentMethodClick = {
            if (it != PaymentMethod.AddCard) {
                val updateArg = UpdateSubscriptionPaymentMethodUseCase.Arg(transactionId, it)
                // The update runs in viewModelScope, and the configurer wraps the same view model.
                viewModel.navigationHandler.launchAsync(viewModel.viewModelScope, updateArg, PaymentMethodsConfigurer(viewModel))
            } else {
                // Selecting the "add card" entry opens the card flow instead of updating the transaction
                viewModel.washProductRepository.invokeIn(viewModel.viewModelScope, CardAction.AddCardType())
            }
        },
        onClose = viewModel::closeBottomSheet,
        modifier = modifier,
        contentPadding = contentPadding)
    // Dismissing the dialog runs NoOpAction, so a dismiss request changes no state here.
    ChoiceDialog(viewModel.selectedPaymentMethod.value, onDismissRequest = NoOpAction)
}
