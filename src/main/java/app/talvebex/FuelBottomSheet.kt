/*
 * Shows the fuel receipt bottom sheet by mapping the view model's cached session onto a
 * ReceiptSheet, with fallbacks when no session is cached. Both view models are resolved against
 * navBackStackEntry, so they live as long as that back stack entry, and closing the sheet is
 * handed to viewModel.closeBottomSheet.
 */
package app.talvebex

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.velmetro.presentation.VelmetroViewModel
import app.format.formatInstant
import app.receipt.ReceiptSheet
import app.receipt.ReceiptViewModel
import dk.q8.mobileapp.R
import message.ErrorMessage
import org.koin.androidx.compose.koinViewModel

@Composable
fun FuelBottomSheet(
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(),
    navBackStackEntry: NavBackStackEntry,
    viewModel: VelmetroViewModel = koinViewModel(viewModelStoreOwner = navBackStackEntry),
    receiptViewModel: ReceiptViewModel = koinViewModel(viewModelStoreOwner = navBackStackEntry),
) {
    // With no cached session, the amount shows 0.0, currency and station are empty strings, and
    // the date and receipt id stay null.
    val session = viewModel.cachedVelmetroSession
    val totalPrice = session?.total ?: 0.0
    val currency = session?.currency ?: ""
    val date = session?.date?.let { timestamp ->
        timestamp.formatInstant()
    }
    val stationName = session?.station?.address ?: ""
    // The session's transaction id is what the sheet shows as its receipt id.
    val paymentAccountNumber = session?.transactionId
    val receiptTitle = ErrorMessage.ResourceText(R.string.fuel_title)
    val selectedPaymentMethod = viewModel.selectedPaymentMethod

    ReceiptSheet(
        title = receiptTitle,
        amount = totalPrice,
        currency = currency,
        headerFirst = date,
        headerSecond = stationName,
        paymentMethod = selectedPaymentMethod,
        receiptId = paymentAccountNumber,
        modifier = modifier,
        onCloseClick = viewModel::closeBottomSheet,
        receiptVm = receiptViewModel,
        padding = paddingValues,
    )
}
