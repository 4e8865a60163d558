package app.di4

import com.google.gson.internal.getApplication
import di.Scope
import params.ParametersHolder
import usecase.OmniChooserLauncher

/**
 * Receives the application object from scope; parameters are ignored.
 */
val SecurityFactoryDefinition: (Scope, ParametersHolder) -> OmniChooserLauncher =
    { scope, _ ->
        OmniChooserLauncher(
            application = scope.getApplication(),
        )
    }
