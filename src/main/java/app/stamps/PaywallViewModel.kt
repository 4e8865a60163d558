package app.stamps

import androidx.datastore.preferences.protobuf.t0_2
import androidx.lifecycle.ViewModel
import errors.ErrorMapper
import layout.ViewModelScopes
import app.navigation.usecase.NavigateUseCaseBase
import productmodel.FreeProduct
import app.vouchers.FreeProductsUseCase
import runtime.MutableState
import uistate.UiState

class PaywallViewModel(
    val errorMapper: ErrorMapper,
    val productsFlow: FreeProductsUseCase,
    val settingsProvider: NavigateUseCaseBase
): ViewModel() {

    /**
     * Holds null until the first callback writes to it.
     */
    val uiState: MutableState<UiState<List<FreeProduct>>?> = t0_2.a(null)

    init {
        // The request starts at construction and is tied to the view model scope, so callbacks may
        // update uiState right away.
        productsFlow(ViewModelScopes.viewModelScope(this), StateReducer(this))
    }
}
