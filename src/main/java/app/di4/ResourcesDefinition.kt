package app.di4

import android.content.res.Resources
import com.google.gson.internal.getContext
import di.Scope
import params.ParametersHolder

/**
 * Resources come from the scope's context; parameters are ignored.
 */
val ResourcesDefinition: (Scope, ParametersHolder) -> Resources =
    { scope, _ ->
        scope.getContext().resources
    }
