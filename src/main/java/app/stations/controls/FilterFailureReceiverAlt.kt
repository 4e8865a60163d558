/*
 * Options-builder setup that routes errors to FilterFailureLoggerAlt; StationUpdateHandler hands
 * it to launchAsync when a filter is toggled.
 */
package app.stations.controls

import kotlin.jvm.internal.Lambda
import usecase.UseCase

object FilterFailureReceiverAlt : Lambda<Unit>(1), (UseCase.Options.Builder<Unit>) -> Unit {
    override fun invoke(builder: UseCase.Options.Builder<Unit>) {
        builder.onError(FilterFailureLoggerAlt)
    }
}
