package app.di.modules

import app.push.api.PushTokenApi
import data.push.PushTokenRepositoryImpl
import push.PushTokenRepository

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Binds the PushTokenRepository interface to its implementation over the push API.
 */
internal object StorageDefinition : (Scope, ParametersHolder) -> PushTokenRepository {
    override fun invoke(param1: Scope, param2: ParametersHolder): PushTokenRepository {
        return PushTokenRepositoryImpl(
            param1.get<PushTokenApi>(),
        )
    }
}
