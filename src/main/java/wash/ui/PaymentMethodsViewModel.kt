package wash.ui

import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.protobuf.t0_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import payments.usecase.PaymentMethodListMapUseCase
import errors.ErrorMapper
import app.navigation.usecase.NavigateUseCaseBase
import app.wash.usecase.UpdateSubscriptionPaymentMethodUseCase
import app.usecase.BaseShowUseCase

/**
 * The view model responsible for managing payment methods and performing UseCases for the payment methods.
 */
internal class PaymentMethodsViewModel(
    val paymentRepository: ErrorMapper,
    val paymentService: PaymentMethodListMapUseCase,
    val washProductRepository: NavigateUseCaseBase,
    val navigationHandler: UpdateSubscriptionPaymentMethodUseCase,
    val analyticsTracker: BaseShowUseCase
) : ViewModel() {
    /**
     * Both states stay null until the fetch started in init reports back.
     */
    val paymentState: MutableState<UiState<*>?> = t0_2.a(null)
    val selectedPaymentMethod: MutableState<String?> = t0_2.a(null)

    /**
     * The fetch runs once per view model instance. Running in viewModelScope cancels it when the
     * view model is cleared.
     */
    init {
        AppLogger.log("fetchAvailablePaymentMethods(): called")
        paymentService(
            viewModelScope,
            emptyList(),
            FetchPaymentMethodsConfigurer(this)
        )
    }
}
