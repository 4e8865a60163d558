/*
 * Holds the state of the payment methods screen and routes its actions. Loading fills cardsState
 * or errorState. A biometry flow started in init keeps paymentMethodsState current. Delete, rename
 * and biometry changes run as async use cases whose option setups receive this view model, and
 * navigation goes through fleetCardRepository.
 */
package app.paymentmethods

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation2.UpDestination
import app.events.CardEvent
import payments.model.BiometryEntry
import payments.usecase.RenameArg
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
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import app.util.AppUtils
import org.koin.androidx.compose.koinViewModel

class PaymentMethodsViewModel(
    val repository: ErrorMapper,
    val fleetCardRepository: NavigateUseCaseBase,
    val fleetCardUseCase: PaymentMethodListMapUseCase,
    val cardUseCase: DeletePaymentMethodUseCase,
    val biometryUseCase: RenamePaymentMethodUseCase,
    val baseShowUseCase: BaseShowUseCase,
    val loadPaymentMethodsUseCase: LoadPaymentMethodsUseCase,
    val cardFormatter: UpdatePaymentMethodBiometryDataUseCase,
    val biometryCollector: DevEnvironmentFlag
) : ViewModel() {

    /**
     * The list of the user's credit and fleet cards.
     */
    val cardsState = mutableStateOf<UiState<List<PaymentMethod>>?>(null)
    /**
     * Biometry entries of the payment methods. A card counts as biometry-enabled when an entry
     * carries its id.
     */
    val paymentMethodsState = mutableStateOf<List<BiometryEntry>>(emptyList())
    /**
     * Set to an Error when a load fails and cleared on the next success. cardsState keeps its last
     * loaded list in the meantime.
     */
    val errorState = mutableStateOf<UiState<List<PaymentMethod>>?>(null)
    val loadingState = mutableStateOf<UiState<List<PaymentMethod>>?>(null)
    /** What the list's dialog shows of a rename: its loading state, empty when none runs. */
    val actionState = derivedStateOf { loadingState.value ?: UiState.Empty(null) }
    val cardSettings = CardSettings()

    init {
        // Keeps the biometry data of the payment methods up to date.
        observeBiometry()
    }

    /**
     * Passes this view model and an options setup to the loading use case. The setup routes each
     * emitted list to paymentMethodsState.
     */
    fun observeBiometry() = loadPaymentMethodsUseCase.invoke(this, ObserveBiometrySetup(this))

    fun loadPaymentMethods() {
        // onStart does nothing, so the previous list and any error stay in place until the reload
        // finishes.
        fleetCardUseCase.launchAsync(viewModelScope, emptyList()) {
            onSuccess = {
                errorState.value = null
                cardsState.value = UiState.Loaded(it)
            }
            onError = {
                errorState.value = UiState.Error(message = it.toErrorMessage(repository))
            }
            onStart = {}
        }
    }

    /**
     * Finds a card only when cardsState is Loaded. Otherwise, and for an unknown id, it returns
     * null.
     */
    fun findCardById(id: String): PaymentMethod? = (cardsState.value as? UiState.Loaded<List<PaymentMethod>>)
        ?.value
        ?.find { it.id == id }

    fun registerFleetCard(entrySource: CardEvent.EntrySource): Unit =
        fleetCardRepository.invokeIn(viewModelScope, CardAction.AddFleetCard(entrySource))

    fun refresh() = loadPaymentMethods()

    /**
     * JvmName keeps this function's JVM name from clashing with the generated getter of
     * cardsState; the same is done for paymentMethodsState below.
     */
    @JvmName("cardsStateHolder")
    fun getCardsState() = cardsState

    @JvmName("paymentMethodsStateHolder")
    fun getPaymentMethodsState() = paymentMethodsState

    fun navigateBack() = fleetCardRepository.invokeIn(viewModelScope, UpDestination)

    fun onAddPaymentMethodClick(entrySource: CardEvent.EntrySource) =
        fleetCardRepository.invokeIn(viewModelScope, CardAction.AddCardType(entrySource))

    fun onOrderCardClick() = fleetCardRepository.invokeIn(viewModelScope, CardAction.OrderCardBottomSheetAction)

    /**
     * Delete and rename clicks only navigate, passing the card id. deleteCard and renameFleetCard
     * run the actual use cases.
     */
    fun onDeletePaymentMethodClick(method: PaymentMethod) =
        fleetCardRepository.invokeIn(viewModelScope, CardAction.DeleteCard(method.id))

    fun onRenamePaymentMethodClick(method: PaymentMethod) =
        fleetCardRepository.invokeIn(viewModelScope, CardAction.RenameCard(method.id))

    /** Forgets the PIN kept for paying with this card after a biometric prompt. */
    fun onDisableBiometry(method: PaymentMethod) {
        val entry = BiometryEntry(method.id, "")
        // The same entry instance is both the use case argument and the input to
        // BiometryDisableOptions.
        cardFormatter.launchAsync(viewModelScope, entry, BiometryDisableOptions(entry))
    }

    fun renameFleetCard(cardId: String, name: String) =
        biometryUseCase.launchAsync(viewModelScope, RenameArg(cardId, name), RenameActionsInit(this))

    /**
     * Deletes by id, and NavigationSetup receives this view model for its callbacks.
     */
    fun deleteCard(cardId: String) = cardUseCase.launchAsync(viewModelScope, cardId, NavigationSetup(this))
}

/** The payments graph's one instance: the card list and its delete and rename sheets share it. */
@Composable
fun paymentMethodsViewModel(): PaymentMethodsViewModel =
    koinViewModel(viewModelStoreOwner = AppUtils.rememberViewModelStoreOwner(LocalViewModelStoreOwner.current as NavBackStackEntry))
