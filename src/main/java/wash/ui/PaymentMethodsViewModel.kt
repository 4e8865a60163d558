package wash.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import payments.usecase.PaymentMethodListMapUseCase
import errors.ErrorMapper
import app.navigation.usecase.NavigateUseCaseBase
import app.wash.usecase.UpdateSubscriptionPaymentMethodUseCase
import app.usecase.BaseShowUseCase
import uistate.UiState
import payment.PaymentMethod
import logging.AppLogger
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.State

/**
 * The view model responsible for managing payment methods and performing UseCases for the payment methods.
 */
class PaymentMethodsViewModel(
    val paymentRepository: ErrorMapper,
    val paymentService: PaymentMethodListMapUseCase,
    val washProductRepository: NavigateUseCaseBase,
    val navigationHandler: UpdateSubscriptionPaymentMethodUseCase,
    val analyticsTracker: BaseShowUseCase
) : ViewModel() {
    /**
     * Both states stay null until the fetch started in init reports back.
     */
    val uiState_DoNotUseDirectly: MutableState<UiState<List<PaymentMethod>>?> = mutableStateOf(null)
    val selectedPaymentMethod: MutableState<UiState<Unit>> = mutableStateOf(UiState.Empty())
    /** The user's payment methods, with the add-card entry last, for the sheet to show. */
    val availableMethods: State<UiState<List<PaymentMethod>>?> get() = uiState_DoNotUseDirectly

    /**
     * The fetch runs once per view model instance. Running in viewModelScope cancels it when the
     * view model is cleared.
     */
    init {
        AppLogger.log("fetchAvailablePaymentMethods(): called")
        paymentService.launchAsync(
            viewModelScope,
            emptyList(),
            PaymentMethodsStateBuilder(this)
        )
    }
}
