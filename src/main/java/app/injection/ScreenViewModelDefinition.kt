/*
 * Koin definition building PaymentMethodsViewModel from nine named arguments, each resolved by its
 * parameter type; the names only match parameters and play no part in choosing instances.
 */
package app.injection

import app.paymentmethods.PaymentMethodsViewModel
import org.koin.core.definition.Definition

val ScreenViewModelDefinition: Definition<PaymentMethodsViewModel> = {
    PaymentMethodsViewModel(
        repository = get(),
        fleetCardRepository = get(),
        fleetCardUseCase = get(),
        cardUseCase = get(),
        biometryUseCase = get(),
        baseShowUseCase = get(),
        loadPaymentMethodsUseCase = get(),
        cardFormatter = get(),
        biometryCollector = get()
    )
}
