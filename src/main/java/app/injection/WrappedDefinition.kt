/*
 * Koin definition creating RemovePaymentMethodBiometryDataUseCaseImpl with one dependency resolved
 * by type.
 */
package app.injection

import org.koin.core.definition.Definition

val WrappedDefinition: Definition<RemovePaymentMethodBiometryDataUseCaseImpl> = {
    RemovePaymentMethodBiometryDataUseCaseImpl(get())
}
