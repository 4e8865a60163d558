/*
 * Koin definition creating RegisterFleetCardUseCaseImpl from three dependencies, each resolved by
 * parameter type.
 */
package app.injection

import payments.usecase.RegisterFleetCardUseCaseImpl
import org.koin.core.definition.Definition

internal val ValidatorDefinition: Definition<RegisterFleetCardUseCaseImpl> = {
    RegisterFleetCardUseCaseImpl(get(), get(), get())
}
