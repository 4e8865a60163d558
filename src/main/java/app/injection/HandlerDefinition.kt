package app.injection

import org.koin.core.definition.Definition

/**
 * Its single dependency is resolved by the constructor parameter's type.
 */
val HandlerDefinition: Definition<PaymentMethodListMapUseCaseImpl> = {
    PaymentMethodListMapUseCaseImpl(get())
}
