/*
 * Koin definition that builds a LoadMessageUseCase backed by the Mapper resolved from the calling
 * scope.
 */
package app.di.fueling

import contracts.Mapper
import app.usecase.LoadMessageUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val FuelingViewModelDefinition: Scope.(ParametersHolder) -> LoadMessageUseCase = {
    LoadMessageUseCase(
        repository = get<Mapper>()
    )
}
