package core

import app.di4.AppModules
import network.HeaderInterceptor
import network.LoggingInterceptor
import network.RetryInterceptor
import network.TokenInterceptor
import org.koin.dsl.module

/**
 * The HTTP stack: Jackson mapper, OkHttp client with its interceptors and authenticator, and one
 * Retrofit on the API_ENDPOINT setting, which the API definitions derive their services from.
 */
val networkModule = module {
    includes(AppModules.module)
    single { HeaderInterceptor(get(), get()) }
    single { TokenInterceptor(get()) }
    single { RetryInterceptor() }
    single { LoggingInterceptor() }
}
