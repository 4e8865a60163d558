/*
 * Koin definition creating DeletePaymentMethodUseCaseImpl with its single dependency resolved by
 * type.
 */
package app.injection

import payments.usecase.DeletePaymentMethodUseCaseImpl
import org.koin.core.definition.Definition

internal val ProviderDefinition: Definition<DeletePaymentMethodUseCaseImpl> = {
    DeletePaymentMethodUseCaseImpl(get())
}
