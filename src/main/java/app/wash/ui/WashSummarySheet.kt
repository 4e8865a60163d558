package app.wash.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues
import androidx.navigation.NavBackStackEntry
import app.util.AppUtils.Companion.rememberViewModelStoreOwner
import app.receipt.ReceiptViewModel
import app.receipt.ReceiptSheet
import dk.q8.mobileapp.R
import message.ErrorMessage
import org.koin.androidx.compose.koinViewModel
import wash.ui.WashCheckoutViewModel

/**
 * The checkout view model is the wash graph's, shared with the purchase screens; the receipt's is
 * scoped to the back stack entry.
 */
@Composable
fun SummarySheet(
    navBackStackEntry: NavBackStackEntry,
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(),
    viewModel: WashCheckoutViewModel = koinViewModel(viewModelStoreOwner = rememberViewModelStoreOwner(navBackStackEntry)),
    receiptViewModel: ReceiptViewModel = koinViewModel(viewModelStoreOwner = navBackStackEntry),
) {
    // Null order details still render a receipt: total shows 0.0, the currency and headers are
    // empty and there is no transaction id to share.
    val orderDetails = viewModel.orderDetails.value
    ReceiptSheet(
        title = ErrorMessage.ResourceText(R.string.wash_title),
        amount = orderDetails?.price ?: 0.0,
        currency = orderDetails?.currency.orEmpty(),
        headerFirst = orderDetails?.date,
        headerSecond = orderDetails?.title,
        paymentMethod = viewModel.selectedPaymentMethod.value,
        receiptId = orderDetails?.transactionId,
        onCloseClick = {
            viewModel.closeBottomSheet(false)
        },
        receiptVm = receiptViewModel,
        modifier = modifier,
        padding = paddingValues
    )
}
