/*
 * Declares the history tab's two argument-free routes, its deep link, and the composables shown
 * for the list and the details sheet. The sheet gets its PurchaseHistoryViewModel from the hosting
 * activity's store, so it receives the instance that store hands to every caller. It then passes
 * that view model's details, with a ReceiptViewModel, to ReceiptSheet.
 */
package app.receipt

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLinkDslBuilder
import app.format.formatInstant
import app.navigation2.Destination
import app.receipts.receiptTitle
import org.koin.androidx.compose.koinViewModel
import uistate.UiState

/**
 * The history tab's routes: the purchase list and the details sheet over it.
 */
sealed class ReceiptScreens(val route: String) : Destination() {
    override fun route(): String = route

    /**
     * This list is a plain val and not open, so no route object can declare arguments; both routes
     * here take none.
     */
    val arguments: List<NamedNavArgument> = emptyList()

    object Main : ReceiptScreens("history/main")

    object PurchaseDetail : ReceiptScreens("history/details")
}

val HistoryDeepLink: NavDeepLinkDslBuilder.() -> Unit =
    {
        uriPattern = "exampleapp://history"
    }

@Composable
fun ReceiptHistoryComposable(paddingValues: PaddingValues) {
    PurchaseHistoryListScreen(paddingValues = paddingValues)
}

/**
 * The details of the purchase the list loaded last; nothing while they load.
 */
@Composable
fun ReceiptBottomSheet(
    paddingValues: PaddingValues,
    viewModel: PurchaseHistoryViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    receiptViewModel: ReceiptViewModel = koinViewModel(),
) {
    // The sheet draws nothing for every state other than Loaded, including Empty and error states.
    val details = (viewModel.purchaseInfoState.value as? UiState.Loaded)?.value ?: return
    val product = details.product
    // headerSecond is null when the details carry no station, and closing goes through
    // viewModel.navigateBack.
    ReceiptSheet(
        title = receiptTitle(product.type),
        amount = product.amountInCents,
        currency = product.currency,
        headerFirst = product.date.formatInstant(),
        headerSecond = details.station?.name,
        paymentMethod = details.paymentMethod,
        receiptId = product.transactionId,
        onCloseClick = viewModel::navigateBack,
        receiptVm = receiptViewModel,
        padding = paddingValues,
    )
}
