package app.di.modules

import app.push.api.PushTokenApi
import fcm.TokenHolder
import app.push.usecase.RegisterPushTokenUseCase
import app.push.usecase.RegisterPushTokenUseCaseImpl

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Registered as a factory, so each request builds a new use case over the shared push token API
 * and token provider.
 */
internal object ViewModelFactoryDefinition : (Scope, ParametersHolder) -> RegisterPushTokenUseCase {
    override fun invoke(param1: Scope, param2: ParametersHolder): RegisterPushTokenUseCase {
        return RegisterPushTokenUseCaseImpl(
            param1.get<PushTokenApi>(),
            param1.get<TokenHolder>(),
        )
    }
}
