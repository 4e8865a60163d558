/*
 * Produces the WashApi service; AppModules holds it as a single, so this Retrofit rebuild runs
 * once per Koin container.
 */
package app.di3

import app.wash.api.WashApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object ApiServiceDefinition :
    Function2<Scope, ParametersHolder, WashApi> {
    // Rebuilds the shared Retrofit instance on the endpoint registered as "API_ENDPOINT".
    override fun invoke(p1: Scope, p2: ParametersHolder): WashApi {
        // newBuilder copies the shared Retrofit's settings, so the original instance keeps its own
        // base URL.
        return p1.get<Retrofit>()
            .newBuilder()
            .baseUrl(p1.get<String>(
                named("API_ENDPOINT"),
            ))
            .build()
            .create(WashApi::class.java)
    }
}
