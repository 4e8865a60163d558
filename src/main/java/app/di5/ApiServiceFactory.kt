package app.di5

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import purchasehistory.PurchaseHistoryApi
import retrofit2.Retrofit

/**
 * Derives a builder from the shared Retrofit and points it at the string bound under
 * API_ENDPOINT. Koin throws if that name is unbound.
 */
internal object ApiServiceFactory : (org.koin.core.scope.Scope, ParametersHolder) -> PurchaseHistoryApi {
    override fun invoke(p1: org.koin.core.scope.Scope, p2: ParametersHolder): PurchaseHistoryApi =
        p1.get<Retrofit>().newBuilder()
            .baseUrl(p1.get<String>(named("API_ENDPOINT")))
            .build()
            .create(PurchaseHistoryApi::class.java)
}
