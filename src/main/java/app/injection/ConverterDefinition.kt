package app.injection

import payments.usecase.RenamePaymentMethodUseCaseImpl
import org.koin.core.definition.Definition

/**
 * The single constructor argument comes from the container by type.
 */
val ConverterDefinition: Definition<RenamePaymentMethodUseCaseImpl> = {
    RenamePaymentMethodUseCaseImpl(get())
}
