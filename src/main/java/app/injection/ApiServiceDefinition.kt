/*
 * Builds a PaymentMethodsApi from a copy of the injected Retrofit, rebased onto the string
 * qualified as API_ENDPOINT.
 */
package app.injection

import paymentmethods.PaymentMethodsApi
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named
import retrofit2.Retrofit

val ApiServiceDefinition: Definition<PaymentMethodsApi> = {
    get<Retrofit>().newBuilder()
        .baseUrl(get<String>(named("API_ENDPOINT")))
        .build()
        .create(PaymentMethodsApi::class.java)
}
