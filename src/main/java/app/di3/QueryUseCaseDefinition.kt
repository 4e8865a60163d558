/*
 * Builds TransferWashProductsFromLegacyAppUseCaseImpl from two positional scope lookups;
 * AppModules binds it as a factory for TransferWashProductsFromLegacyAppUseCase.
 */
package app.di3

import app.wash.usecase.TransferWashProductsFromLegacyAppUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object QueryUseCaseDefinition :
    Function2<Scope, ParametersHolder, TransferWashProductsFromLegacyAppUseCaseImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): TransferWashProductsFromLegacyAppUseCaseImpl =
        TransferWashProductsFromLegacyAppUseCaseImpl(p1.get(), p1.get())
}
