package app.di4

import org.koin.core.scope.Scope
import logging2.ShareLogsViewModel
import org.koin.core.parameter.ParametersHolder

/**
 * Both log directories and the show-message use case come from scope.
 */
internal val ViewModelDefinition: (Scope, ParametersHolder) -> ShareLogsViewModel =
    { scope, _ ->
        ShareLogsViewModel(
            internalDir = scope.get(),
            externalDir = scope.get(),
            scope = scope.get(),
        )
    }
