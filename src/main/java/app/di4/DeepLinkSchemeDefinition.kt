/*
 * Koin definition that gives a DynamicLinkResolver the deep_link_scheme string resource.
 */
package app.di4

import org.koin.android.ext.koin.androidContext
import deeplink.DynamicLinkResolver
import org.koin.core.scope.Scope
import dk.q8.mobileapp.R
import org.koin.core.parameter.ParametersHolder

/**
 * Reads the scheme through the Android context registered with Koin.
 */
val DeepLinkSchemeDefinition: (Scope, ParametersHolder) -> DynamicLinkResolver =
    { scope, _ ->
        DynamicLinkResolver(scope.androidContext().getString(R.string.deep_link_scheme))
    }
