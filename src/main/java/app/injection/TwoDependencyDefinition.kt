/*
 * Koin definition creating RegisterBankCardUseCaseImpl from two dependencies, each resolved by
 * type.
 */
package app.injection

import payments.usecase.RegisterBankCardUseCaseImpl
import org.koin.core.definition.Definition

internal val TwoDependencyDefinition: Definition<RegisterBankCardUseCaseImpl> = {
    RegisterBankCardUseCaseImpl(get(), get())
}
