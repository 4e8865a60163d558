package app.injection

import app.paymentmethods.PaymentMethodsViewModel
import org.koin.core.definition.Definition

/**
 * Named arguments tie each get() to its parameter, so reordering the constructor can't misplace
 * them.
 */
val ScreenViewModelDefinition: Definition<PaymentMethodsViewModel> = {
    PaymentMethodsViewModel(
        errorMapper = get(),
        appBuildVariant = get(),
        navigateUseCase = get(),
        paymentMethodListMapUseCase = get(),
        registerFleetCardUseCase = get(),
        renamePaymentMethodUseCase = get(),
        devEnvironmentFlag = get(),
        deletePaymentMethodUseCase = get(),
        updatePaymentMethodBiometryDataUseCase = get()
    )
}
