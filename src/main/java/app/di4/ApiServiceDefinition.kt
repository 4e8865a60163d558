/*
 * Builds the Retrofit instance from three scope dependencies: the OkHttpClient, the String
 * registered under the qualifier API_ENDPOINT as base URL, and the shared ObjectMapper wrapped as
 * the Jackson converter.
 */
package app.di4

import com.fasterxml.jackson.databind.ObjectMapper

import okhttp3.OkHttpClient

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

val ApiServiceDefinition = { scope: Scope, it: ParametersHolder ->
    val objectMapper = scope.get<ObjectMapper>()
    Retrofit.Builder()
        .client(scope.get<OkHttpClient>())
        .baseUrl(scope.get<String>(named("API_ENDPOINT")))
        .addConverterFactory(JacksonConverterFactory.create(objectMapper))
        .build()
}
