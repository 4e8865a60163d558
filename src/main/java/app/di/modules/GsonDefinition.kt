/*
 * Builds a PushPayloadParser around the value that b_2.g produces from the calling Koin scope. The
 * parameters holder plays no part in this.
 */
package app.di.modules

import app.push.parser.PushPayloadParser

import com.google.gson.internal.b_2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object GsonDefinition : (Scope, ParametersHolder) -> PushPayloadParser {
    override fun invoke(param1: Scope, param2: ParametersHolder): PushPayloadParser {
        return PushPayloadParser(
            b_2.g(param1),
        )
    }
}
