/*
 * Koin definition creating RenamePaymentMethodUseCaseImpl with one dependency resolved by type.
 */
package app.injection

import payments.usecase.RenamePaymentMethodUseCaseImpl
import org.koin.core.definition.Definition

internal val ConverterDefinition: Definition<RenamePaymentMethodUseCaseImpl> = {
    RenamePaymentMethodUseCaseImpl(get())
}
