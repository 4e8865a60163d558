/*
 * Koin definition creating PaymentMethodByIdUseCaseImpl with its single dependency resolved by
 * type.
 */
package app.injection

import payments.usecase.PaymentMethodByIdUseCaseImpl
import org.koin.core.definition.Definition

internal val MapperDefinition: Definition<PaymentMethodByIdUseCaseImpl> = {
    PaymentMethodByIdUseCaseImpl(get())
}
