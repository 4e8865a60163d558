/*
 * Koin definition that exposes the Android context's Resources as a dependency.
 */
package app.di4

import android.content.res.Resources
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Requires an Android context registered with Koin.
 */
val ResourcesDefinition: (Scope, ParametersHolder) -> Resources =
    { scope, _ ->
        scope.androidContext().resources
    }
