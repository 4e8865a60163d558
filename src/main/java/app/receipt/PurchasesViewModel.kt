package app.receipt

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.history2.GetPurchaseHistoryUseCase
import app.history2.GetPurchaseInfoUseCase
import app.history2.PurchaseDetails
import app.history2.PurchaseProduct
import app.navigation.usecase.NavigateUseCaseBase
import errors.ErrorMapper

/**
 * Handler classes read and write these public fields directly, so changing a field's type affects
 * each of them.
 */
class PurchasesViewModel(
    val errorMapper: ErrorMapper,
    val purchaseRepository: NavigateUseCaseBase,
    val userSession: GetPurchaseHistoryUseCase,
    val purchaseFetcher: GetPurchaseInfoUseCase,
) : ViewModel() {
    /**
     * Null means no fetch has started yet. onStart replaces it with Loading.
     */
    val receiptsState: MutableState<UiState<List<PurchaseProduct>>?> = mutableStateOf(null)
    val purchaseInfoState: MutableState<UiState<PurchaseDetails>?> = mutableStateOf(null)
}
