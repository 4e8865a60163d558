package app.di4

import di.Scope
import logging2.ShareLogsViewModel
import params.ParametersHolder

/**
 * All three collaborators, including the share use case, come from scope.
 */
val ViewModelDefinition: (Scope, ParametersHolder) -> ShareLogsViewModel =
    { scope, _ ->
        ShareLogsViewModel(
            logsArchiver = scope.get(),
            logsWriter = scope.get(),
            showUseCase = scope.get(),
        )
    }
