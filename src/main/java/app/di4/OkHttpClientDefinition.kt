/*
 * Assembles the OkHttpClient used for API calls. Each request passes the application interceptor
 * first, then the network interceptors in the order they are added, and a 401 response is handed
 * to the CustomerService authenticator. The client speaks HTTP/1.1 only and applies 30-second
 * timeouts.
 */
package app.di4

import com.syvinor.shake.network.ShakeNetworkInterceptor

import network.CustomerService
import network.HeaderInterceptor
import network.LoggingInterceptor
import network.RetryInterceptor
import network.TokenInterceptor

import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import timber.log.Timber

import java.util.concurrent.TimeUnit

val OkHttpClientDefinition = { scope: Scope, _: ParametersHolder ->
    val loggingInterceptor = HttpLoggingInterceptor { message -> Timber.d(message) }.apply {
        // With level NONE the HttpLoggingInterceptor writes nothing, so its Timber.d callback runs
        // only if the level is raised.
        level = HttpLoggingInterceptor.Level.NONE
    }

    OkHttpClient.Builder().apply {
        // OkHttp calls the authenticator when a response comes back 401, letting it supply a
        // retried request or give up by returning null.
        authenticator(scope.get<CustomerService>())

        // Network interceptors run in list order on each network exchange, so header and token
        // handling take effect before retry and logging see the request.
        networkInterceptors().add(scope.get<HeaderInterceptor>())
        networkInterceptors().add(scope.get<TokenInterceptor>())
        networkInterceptors().add(scope.get<RetryInterceptor>())
        networkInterceptors().add(scope.get<LoggingInterceptor>())
        networkInterceptors().add(loggingInterceptor)
        // An application interceptor runs once per call, ahead of every network interceptor, and
        // does not see redirects or follow-ups separately.
        addInterceptor(ShakeNetworkInterceptor())

        // Restricting protocols to HTTP/1.1 stops the client from negotiating HTTP/2 with the
        // server.
        protocols(listOf(Protocol.HTTP_1_1))

        writeTimeout(30, TimeUnit.SECONDS)
        connectTimeout(30, TimeUnit.SECONDS)
        readTimeout(30, TimeUnit.SECONDS)
    }.build()
}
