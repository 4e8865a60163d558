/*
 * Koin definition that wraps the app_service_key string resource in an AppServiceKey.
 */
package app.di4

import apiclient.AppServiceKey
import org.koin.android.ext.koin.androidApplication
import org.koin.core.scope.Scope
import dk.q8.mobileapp.R
import org.koin.core.parameter.ParametersHolder

/**
 * Reads the string through the Android application, so Koin must have one registered.
 */
val AppServiceKeyDefinition: (Scope, ParametersHolder) -> AppServiceKey =
    { scope, _ ->
        AppServiceKey(
            scope.androidApplication().getString(R.string.app_service_key)
        )
    }
