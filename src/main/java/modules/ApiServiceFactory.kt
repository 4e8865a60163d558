/*
 * Koin definition for StationsApi that takes the shared Retrofit instance, derives a new builder
 * from it, and sets the base URL there, so the shared instance keeps its own configuration.
 */
package modules

import app.stations.network.StationsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object ApiServiceFactory : (Scope, ParametersHolder) -> StationsApi {
    override fun invoke(p1: Scope, p2: ParametersHolder): StationsApi = p1.get<Retrofit>().run {
        newBuilder()
            .apply {
                // Resolution fails if no String is registered under the API_ENDPOINT qualifier.
                baseUrl(p1.get<String>(named("API_ENDPOINT")))
            }
            .build()
            .create(StationsApi::class.java)
    }
}
