/*
 * Configures use case options so errors go to PlayStoreErrorLogger.
 */
package app.maintenance2

import usecase.UseCase

object ErrorHandlerConfig : (UseCase.Options.Builder<Unit>) -> Unit {
    override fun invoke(value: UseCase.Options.Builder<Unit>) {
        value.onError(PlayStoreErrorLogger)
    }
}
