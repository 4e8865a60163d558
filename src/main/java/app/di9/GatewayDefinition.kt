/*
 * Builds the bank-card use case implementation, with its one constructor argument resolved from
 * the Koin scope by type.
 */
package app.di9

import app.velmetro.usecase.BankCardVelmetroUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GatewayDefinition : Function2<Scope, ParametersHolder, BankCardVelmetroUseCaseImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): BankCardVelmetroUseCaseImpl {
        return BankCardVelmetroUseCaseImpl(p1.get())
    }
}
