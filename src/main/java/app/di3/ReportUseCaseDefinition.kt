/*
 * Builds PurchaseWashProductWithFleetCardUseCaseImpl from three positional scope lookups;
 * AppModules returns a new one whenever PurchaseWashProductWithFleetCardUseCase is requested.
 */
package app.di3

import app.wash.usecase.PurchaseWashProductWithFleetCardUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReportUseCaseDefinition :
    Function2<Scope, ParametersHolder, PurchaseWashProductWithFleetCardUseCaseImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PurchaseWashProductWithFleetCardUseCaseImpl =
        PurchaseWashProductWithFleetCardUseCaseImpl(p1.get(), p1.get(), p1.get())
}
