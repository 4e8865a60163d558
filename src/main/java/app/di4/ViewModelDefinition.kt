package app.di4

import org.koin.core.scope.Scope
import logging2.ShareLogsViewModel
import org.koin.core.parameter.ParametersHolder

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
