/*
 * Builds the VelmetroApi client from the shared Retrofit instance, copied with its base URL
 * replaced by the string bound under the name API_ENDPOINT.
 */
package app.di9

import app.velmetro.network.VelmetroApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ClientDefinition : Function2<Scope, ParametersHolder, VelmetroApi> {
    override fun invoke(p1: Scope, p2: ParametersHolder): VelmetroApi {
        return p1.get<Retrofit>().newBuilder().baseUrl(p1.get<String>(named("API_ENDPOINT"))).build().create(VelmetroApi::class.java)
    }
}
