/*
 * Builds the push token API client from the shared Retrofit instance, changing only its base URL
 * to the string registered under the API_ENDPOINT qualifier.
 */
package app.di.modules

import app.push.api.PushTokenApi

import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import retrofit2.Retrofit

internal object ApiServiceDefinition : (Scope, ParametersHolder) -> PushTokenApi {
    override fun invoke(param1: Scope, param2: ParametersHolder): PushTokenApi {
        // newBuilder starts from the shared Retrofit setup, so this base URL applies to this
        // client only.
        return param1.get<Retrofit>().newBuilder()
            .baseUrl(param1.get<String>(named("API_ENDPOINT")))
            .build()
            .create(PushTokenApi::class.java)
    }
}
