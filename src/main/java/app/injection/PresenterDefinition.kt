package app.injection

import payments.usecase.LoadPaymentMethodsUseCaseImpl
import org.koin.core.definition.Definition

/**
 * Three dependencies are resolved by type, and the argument order follows the constructor.
 */
val PresenterDefinition: Definition<LoadPaymentMethodsUseCaseImpl> = {
    LoadPaymentMethodsUseCaseImpl(get(), get(), get())
}
