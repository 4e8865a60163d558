/*
 * Koin definition that builds a ShowMessageUseCase whose repository is the Mapper resolved from
 * the same scope.
 */
package app.di.fueling

import contracts.Mapper
import app.usecase.ShowMessageUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val FuelingRepositoryDefinition: Scope.(ParametersHolder) -> ShowMessageUseCase = {
    ShowMessageUseCase(
        repository = get<Mapper>()
    )
}
