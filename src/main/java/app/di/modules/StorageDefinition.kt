package app.di.modules

import app.push.api.PushApi
import app.push.data.PushRepositoryImpl
import app.push.domain.PushRepository

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Binds the PushRepository interface to its implementation over the push API.
 */
internal object StorageDefinition : (Scope, ParametersHolder) -> PushRepository {
    override fun invoke(param1: Scope, param2: ParametersHolder): PushRepository {
        return PushRepositoryImpl(
            param1.get<PushApi>(),
        )
    }
}
