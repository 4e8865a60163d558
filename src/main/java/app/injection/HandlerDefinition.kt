/*
 * Koin definition creating PaymentMethodListMapUseCaseImpl with its single dependency resolved by
 * type.
 */
package app.injection

import payments.usecase.PaymentMethodListMapUseCaseImpl
import org.koin.core.definition.Definition

internal val HandlerDefinition: Definition<PaymentMethodListMapUseCaseImpl> = {
    PaymentMethodListMapUseCaseImpl(get())
}
