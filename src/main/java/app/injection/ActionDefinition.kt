/*
 * Koin definition building UpdatePaymentMethodBiometryDataUseCaseImpl, with its one constructor
 * argument resolved by type.
 */
package app.injection

import payments.usecase.UpdatePaymentMethodBiometryDataUseCaseImpl
import org.koin.core.definition.Definition

internal val ActionDefinition: Definition<UpdatePaymentMethodBiometryDataUseCaseImpl> = {
    UpdatePaymentMethodBiometryDataUseCaseImpl(get())
}
