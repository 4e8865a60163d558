/*
 * Watches the rating launcher's token state, and on each TokenReady value stores the current
 * instant as the displayed date. It then fires the navigation use case for the rating destination
 * in the collector's scope.
 */
package app.rating.domain

import app.navigation2.NamedDestination
import java.time.Instant
import kotlinx.coroutines.flow.collect
import usecase.invokeIn

class CollectorInitSuspend(
    private val collector: RatingSuccessActionsCollector
) {
    suspend operator fun invoke() {
        // The collect call suspends invoke until the state flow completes or the calling coroutine
        // is cancelled.
        collector.stateHolder.state.collect { state ->
            when (state) {
                is RatingLauncher.TokenState.TokenReady -> {
                    collector.clock.setDisplayedDate(Instant.now())
                    collector.analyticsLogger.invokeIn(
                        collector.scope,
                        NamedDestination.RatingDestination
                    )
                }
                else -> Unit
            }
        }
    }
}
