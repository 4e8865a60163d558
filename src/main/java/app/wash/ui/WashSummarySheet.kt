package app.wash.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues
import androidx.navigation.NavBackStackEntry
import app.receipt.ReceiptViewModel
import app.receipt.ReceiptSheet
import dk.q8.mobileapp.R
import message.ErrorMessage
import org.koin.androidx.compose.koinViewModel
import wash.ui.WashCheckoutViewModel

/**
 * Both view models are scoped to the back stack entry, so they live as long as that entry and are
 * shared with others resolved for it.
 */
@Composable
fun SummarySheet(
    navBackStackEntry: NavBackStackEntry,
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(),
    viewModel: WashCheckoutViewModel = koinViewModel(viewModelStoreOwner = navBackStackEntry),
    receiptViewModel: ReceiptViewModel = koinViewModel(viewModelStoreOwner = navBackStackEntry),
) {
    // Null order details still render a receipt: total shows 0.0, transaction id is empty, auth
    // code and card number stay null.
    val orderDetails = viewModel.orderDetails.value
    ReceiptSheet(
        title = ErrorMessage.ResourceText(R.string.wash_title),
        totalPayment = orderDetails?.totalPayment ?: 0.0,
        transactionId = orderDetails?.transactionId ?: "",
        authCode = orderDetails?.authCode,
        dateOfPayment = null,
        paymentMethod = viewModel.selectedPaymentMethod,
        cardNumber = orderDetails?.cardNumber,
        onReset = {
            viewModel.closeBottomSheet(false)
        },
        viewModel = receiptViewModel,
        modifier = modifier,
        paddingValues = paddingValues
    )
}
