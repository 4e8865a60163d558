/*
 * Koin definition that builds a DismissMessageUseCase around the scope's Mapper; resolution fails
 * if no Mapper is registered.
 */
package app.di.fueling

import contracts.Mapper
import app.usecase.DismissMessageUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val FuelingUseCaseDefinition: Scope.(ParametersHolder) -> DismissMessageUseCase = {
    DismissMessageUseCase(
        repository = get<Mapper>()
    )
}
