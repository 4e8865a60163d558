/*
 * Supplies a Koin definition that reads the API base URL from the application's string resources
 * and ignores its parameters.
 */
package app.di4

import dk.q8.mobileapp.R

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ApiEndpointDefinition = { scope: Scope, it: ParametersHolder ->
    scope.androidApplication().getString(R.string.api_endpoint)
}
