/*
 * Transfers wash products from the legacy app by licence plate in two chained requests. First the
 * payment methods are loaded, then the transfer use case runs with the plate and the first real
 * card. Both requests reset the transfer state on start and share the same error callback.
 * cancelMigration stops either job, empties the state and navigates up.
 */
package wash.ui

import android.content.res.Resources
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.EventSink
import app.navigation.usecase.NavigateUseCaseBase
import app.navigation2.UpDestination
import app.usecase.BaseShowUseCase
import app.wash.usecase.TransferWashProductsFromLegacyAppUseCase
import errors.ErrorMapper
import payment.PaymentMethod
import payments.usecase.PaymentMethodListMapUseCase
import ui.wash.LicensePlateInputState
import ui.wash.Product
import uistate.UiState
import usecase.invokeIn

/**
 * Moves wash products bought in the old app to this one, by licence plate.
 */
class TransferWashProductViewModel(
    resources: Resources,
    val errorMapper: ErrorMapper,
    val navigateUseCase: NavigateUseCaseBase,
    val useCase: TransferWashProductsFromLegacyAppUseCase,
    val baseShowUseCase: BaseShowUseCase,
    val eventSink: EventSink,
    val paymentMethods: PaymentMethodListMapUseCase,
) : ViewModel() {
    /**
     * Holds the licence plate input: validate() gates the transfer, and its value becomes the
     * transfer argument.
     */
    val priceFormatter = LicensePlateInputState(resources)
    val uiState = mutableStateOf<UiState<List<Product>>>(UiState.Empty(null))
    /**
     * The same state object as uiState, not a copy, so a write through either name is seen through
     * both.
     */
    val transferProductsState = uiState
    val selectedProductState = mutableStateOf<Product?>(null)

    /**
     * Nothing is sent while the plate fails validation; the field shows the error instead.
     */
    fun transferPurchases() {
        if (!priceFormatter.validate()) return
        // The moved products are paid on with the user's first card.
        paymentMethods.launchAsync(viewModelScope, emptyList()) {
            onStart = ResetTransferProductsAction(this@TransferWashProductViewModel)
            // AddCard entries are skipped; with no real card, null is passed on and the transfer
            // still runs.
            onSuccess = { methods -> transfer(methods.firstOrNull { it !is PaymentMethod.AddCard }) }
            onError = MigrationErrorCallback(this@TransferWashProductViewModel)
        }
    }

    private fun transfer(card: PaymentMethod?) {
        val arg = TransferWashProductsFromLegacyAppUseCase.Arg(priceFormatter.value, card)
        useCase.launchAsync(viewModelScope, arg) {
            onStart = ResetTransferProductsAction(this@TransferWashProductViewModel)
            onSuccess = MigrationCompleteCallback(this@TransferWashProductViewModel, arg)
            onError = MigrationErrorCallback(this@TransferWashProductViewModel)
        }
    }

    fun cancelMigration() {
        // Cancelling both jobs covers whichever step of the chain is running; a job that never
        // started is null and is skipped.
        paymentMethods.job?.cancel()
        useCase.job?.cancel()
        uiState.value = UiState.Empty(null)
        navigateUseCase.invokeIn(viewModelScope, UpDestination)
    }
}
