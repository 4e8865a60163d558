package app.injection

import payments.usecase.LoadPaymentMethodsUseCaseImpl
import org.koin.core.definition.Definition

/**
 * The repository is resolved by type.
 */
internal val PresenterDefinition: Definition<LoadPaymentMethodsUseCaseImpl> = {
    LoadPaymentMethodsUseCaseImpl(get())
}
