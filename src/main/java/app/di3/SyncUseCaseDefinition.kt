/*
 * Builds the bank-card purchase implementation from two positional scope lookups; AppModules
 * registers it as the factory answering PurchaseWashUseCase requests.
 */
package app.di3

import app.wash.usecase.PurchaseWashProductWithBankCardUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SyncUseCaseDefinition :
    Function2<Scope, ParametersHolder, PurchaseWashProductWithBankCardUseCaseImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PurchaseWashProductWithBankCardUseCaseImpl =
        PurchaseWashProductWithBankCardUseCaseImpl(p1.get(), p1.get())
}
