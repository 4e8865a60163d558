package app.paymentmethods

import payments.model.BiometryEntry
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation2.Destination
import app.navigation.usecase.NavigateUseCaseBase
import app.remoteconfig.DevEnvironmentFlag
import payment.PaymentMethod
import uistate.UiState
import app.usecase.BaseShowUseCase
import errors.ErrorMapper
import errors.toErrorMessage
import payments.usecase.DeletePaymentMethodUseCase
import payments.usecase.LoadPaymentMethodsUseCase
import payments.usecase.PaymentMethodListMapUseCase
import payments.usecase.RenamePaymentMethodUseCase
import payments.usecase.UpdatePaymentMethodBiometryDataUseCase
import usecase.invokeIn

/**
 * Screen state for the payment methods list. Cards, their biometry data and errors are held in
 * separate states, so each can change without touching the others.
 */
class PaymentMethodsViewModel(
    val repository: ErrorMapper,
    val fleetCardRepository: NavigateUseCaseBase,
    val fleetCardUseCase: PaymentMethodListMapUseCase,
    val cardUseCase: DeletePaymentMethodUseCase,
    val biometryUseCase: RenamePaymentMethodUseCase,
    val baseShowUseCase: BaseShowUseCase,
    loadPaymentMethodsUseCase: LoadPaymentMethodsUseCase,
    val cardFormatter: UpdatePaymentMethodBiometryDataUseCase,
    val biometryCollector: DevEnvironmentFlag
) : ViewModel() {

    /**
     * The list of the user's credit and fleet cards.
     */
    val cardsState = mutableStateOf<UiState<List<PaymentMethod>>?>(null)
    /**
     * Fleet cards with biometry set up. UpdatePaymentMethodsBiometry replaces the whole list on
     * each emission of the biometry flow.
     */
    val paymentMethodsState = mutableStateOf<List<BiometryEntry>>(emptyList())
    val errorState = mutableStateOf<UiState<List<PaymentMethod>>?>(null)
    val loadingState = mutableStateOf<UiState<List<PaymentMethod>>?>(null)

    init {
        // Keeps the biometry data of the payment methods up to date.
        loadPaymentMethodsUseCase.invoke(this, ObserveBiometrySetup(this))
    }

    fun loadPaymentMethods() {
        fleetCardUseCase.launchAsync(viewModelScope, emptyList()) {
            // The error is cleared before the new list is published, so an old error never shows
            // beside fresh data.
            onSuccess = {
                errorState.value = null
                cardsState.value = UiState.Loaded(it)
            }
            // On failure cardsState is left as it was, so the last loaded list stays visible.
            onError = {
                errorState.value = UiState.Error(message = it.toErrorMessage(repository))
            }
            // Loading changes are ignored here.
            onStart = {}
        }
    }

    /**
     * Returns null when no card in the current list has this id.
     */
    fun findCardById(id: String): PaymentMethod? = (cardsState.value as? UiState.Loaded<List<PaymentMethod>>)
        ?.value
        ?.find { it.id == id }

    fun registerFleetCard(): Unit = fleetCardRepository.invokeIn(viewModelScope, Destination.Addcard)
}
