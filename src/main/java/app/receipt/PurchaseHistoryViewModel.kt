/*
 * Holds the purchase history screen's state as Compose states: the purchase list, one opened
 * purchase's details and a dialog state. The detail load runs in viewModelScope, so it stops when
 * the view model is cleared.
 */
package app.receipt

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.history2.GetPurchaseHistoryUseCase
import app.history2.GetPurchaseInfoUseCase
import app.navigation.usecase.NavigateUseCaseBase
import app.navigation2.UpDestination
import errors.ErrorMapper
import purchases.PurchaseDetails
import purchases.PurchaseProduct
import uistate.UiState
import usecase.invokeIn

class PurchaseHistoryViewModel(
    val errorMapper: ErrorMapper,
    val navigateUseCase: NavigateUseCaseBase,
    val purchaseHistoryUseCase: GetPurchaseHistoryUseCase,
    val purchaseInfoUseCase: GetPurchaseInfoUseCase,
) : ViewModel() {
    /**
     * Null until a state is set, unlike Empty, which ReceiptStateMapper gives an empty history.
     */
    val receiptsState: MutableState<UiState<List<PurchaseProduct>>?> = mutableStateOf(null)
    val purchaseInfoState: MutableState<UiState<PurchaseDetails>?> = mutableStateOf(null)
    /**
     * Starts as Empty rather than null, so it always holds a state.
     */
    val dialogState: MutableState<UiState<Unit>> = mutableStateOf(UiState.Empty())

    fun fetchPurchases() = FetchPurchasesReference(this).invoke()

    fun fetchPurchaseInfo(purchase: PurchaseProduct) {
        // The builder is handed this view model for the load's callbacks.
        purchaseInfoUseCase.launchAsync(viewModelScope, purchase, PurchaseInfoCallbacksBuilder(this))
    }

    fun navigateBack() = navigateUseCase.invokeIn(viewModelScope, UpDestination)
}
