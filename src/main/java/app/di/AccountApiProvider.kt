package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.qualifier.named
import retrofit2.Retrofit

import app.api.account.AccountApi

/** Provider which builds [AccountApi] on a client pointed at the API endpoint. */
object AccountApiProvider : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? {
        val client = scope.get<Retrofit>()
        val builder = client.newBuilder()
        // The base URL is the String registered under the API_ENDPOINT qualifier.
        val endpoint = named("API_ENDPOINT")
        builder.baseUrl(scope.get<String>(endpoint))
        return builder.build().create(AccountApi::class.java) as AccountApi
    }
}
