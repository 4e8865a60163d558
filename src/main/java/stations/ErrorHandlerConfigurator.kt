package stations

import timber.log.Timber
import usecase.UseCase

/**
 * Options for applying filters: a failure is only logged.
 */
val ErrorHandlerConfigurator: UseCase.Options.Builder<Unit>.() -> Unit =
    {
        onError = { e -> Timber.e(e, "Failed to apply filters!") }
    }
