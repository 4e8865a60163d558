/*
 * Koin factory that builds the PDF use case from a repository and a receipt writer.
 */
package app.di5

import app.history2.PurchasePdfUseCaseImpl
import org.koin.core.parameter.ParametersHolder

internal object UseCaseFactory : (org.koin.core.scope.Scope, ParametersHolder) -> PurchasePdfUseCaseImpl {
    /**
     * Both dependencies are resolved by constructor parameter type on every request.
     */
    override fun invoke(p1: org.koin.core.scope.Scope, p2: ParametersHolder): PurchasePdfUseCaseImpl =
        PurchasePdfUseCaseImpl(
            repository = p1.get(),
            writer = p1.get()
        )
}
