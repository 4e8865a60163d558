/*
 * Returns the StringPassThroughUseCase object itself, so no instance is constructed.
 */
package app.injection

import org.koin.core.definition.Definition
import payments.usecase.StringPassThroughUseCase

internal val ObjectSingletonDefinition: Definition<StringPassThroughUseCase> = {
    StringPassThroughUseCase
}
