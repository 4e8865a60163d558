package app.di4

import com.google.gson.internal.getContext
import deeplink.DynamicLinkResolver
import di.Scope
import dk.q8.mobileapp.R
import params.ParametersHolder

/**
 * Scheme text comes from the deep_link_scheme string resource; parameters ignored.
 */
val DeepLinkSchemeDefinition: (Scope, ParametersHolder) -> DynamicLinkResolver =
    { scope, _ ->
        DynamicLinkResolver(scope.getContext().getString(R.string.deep_link_scheme))
    }
