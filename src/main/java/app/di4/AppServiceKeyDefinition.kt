package app.di4

import apiclient.AppServiceKey
import com.google.gson.internal.getApplication
import di.Scope
import dk.q8.mobileapp.R
import params.ParametersHolder

/**
 * Reads the key from the app_service_key string resource; parameters ignored.
 */
val AppServiceKeyDefinition: (Scope, ParametersHolder) -> AppServiceKey =
    { scope, _ ->
        AppServiceKey(
            scope.getApplication().getString(R.string.app_service_key)
        )
    }
