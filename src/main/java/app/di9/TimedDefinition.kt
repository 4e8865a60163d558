/*
 * Builds PollVelmetroSessionUseCaseImpl, bound as VelmetroSessionIdUseCase, with one
 * scope-resolved dependency and a fixed Duration.
 */
package app.di9

import app.velmetro.usecase.PollVelmetroSessionUseCaseImpl
import kotlin.time.Duration.Companion.seconds
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TimedDefinition : Function2<Scope, ParametersHolder, PollVelmetroSessionUseCaseImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PollVelmetroSessionUseCaseImpl {
        // 5.seconds is a kotlin.time Duration of 5000 ms, set here rather than resolved from the
        // scope.
        return PollVelmetroSessionUseCaseImpl(p1.get(), 5.seconds)
    }
}
