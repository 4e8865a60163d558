/*
 * Creates a PushTokenManager from the PushTokenStore and PushPayloadParser found in the calling
 * Koin scope. The ParametersHolder argument is not read.
 */
package app.di.modules

import app.push.parser.PushPayloadParser
import app.push.token.PushTokenManager
import app.push.token.PushTokenStore

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object CoreFeatureDefinition : (Scope, ParametersHolder) -> PushTokenManager {
    override fun invoke(param1: Scope, param2: ParametersHolder): PushTokenManager {
        return PushTokenManager(
            param1.get<PushTokenStore>(),
            param1.get<PushPayloadParser>(),
        )
    }
}
