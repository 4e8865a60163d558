/*
 * Builds the latest-session use case implementation, resolving its one constructor argument from
 * the Koin scope by its declared type.
 */
package app.di9

import app.velmetro.usecase.LatestVelmetroSessionUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HandlerDefinition : Function2<Scope, ParametersHolder, LatestVelmetroSessionUseCaseImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): LatestVelmetroSessionUseCaseImpl {
        return LatestVelmetroSessionUseCaseImpl(p1.get())
    }
}
