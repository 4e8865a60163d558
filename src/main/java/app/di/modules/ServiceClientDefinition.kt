/*
 * Wraps the KeyValueStorage resolved from the calling scope in a PushTokenStore. The
 * ParametersHolder argument takes no part in building it.
 */
package app.di.modules

import app.push.token.PushTokenStore
import app.storage.KeyValueStorage

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ServiceClientDefinition : (Scope, ParametersHolder) -> PushTokenStore {
    override fun invoke(param1: Scope, param2: ParametersHolder): PushTokenStore {
        return PushTokenStore(
            param1.get<KeyValueStorage>(),
        )
    }
}
