/*
 * View model for the products paywall. It starts the free products load as soon as it is created,
 * and StateReducer's callbacks write idle, loaded or error states into uiState. It starts as null,
 * which means no callback has run yet.
 */
package app.stamps

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation2.UpDestination
import errors.ErrorMapper
import app.navigation.usecase.NavigateUseCaseBase
import app.vouchers.model.FreeProduct
import app.vouchers.FreeProductsUseCase
import uistate.UiState
import usecase.invokeIn

class PaywallViewModel(
    val errorMapper: ErrorMapper,
    val productsFlow: FreeProductsUseCase,
    val settingsProvider: NavigateUseCaseBase
): ViewModel() {

    val uiState: MutableState<UiState<List<FreeProduct>>?> = mutableStateOf(null)

    /**
     * uiState is declared above this block, so it is already initialised when the launch and any
     * callback it triggers run.
     */
    init {
        productsFlow.launchWithConfig(viewModelScope, StateReducer(this))
    }

    /**
     * Navigation runs in viewModelScope, so it is cancelled if the view model is cleared first.
     */
    fun closeBottomSheet() {
        settingsProvider.invokeIn(viewModelScope, UpDestination)
    }
}
