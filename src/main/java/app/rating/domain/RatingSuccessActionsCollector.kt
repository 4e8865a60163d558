/*
 * Holds the rating dependencies that the suspend helpers read, and resets the launcher to idle.
 */
package app.rating.domain

import app.navigation.usecase.NavigateUseCaseBase
import app.rating.RatingPreferences
import kotlinx.coroutines.CoroutineScope

class RatingSuccessActionsCollector(
    val successActions: RatingEffect,
    val stateHolder: RatingLauncher,
    val analyticsLogger: NavigateUseCaseBase,
    val clock: RatingPreferences,
    val scope: CoroutineScope
) {
    fun reset() {
        // Both idle assignments and the prepare call run under one lock on stateHolder. Any code
        // that locks the same object therefore never sees a half-reset state, and prepare always
        // starts from idle values.
        synchronized(stateHolder) {
            stateHolder.mutableState.value = RatingLauncher.TokenState.TokenIdle
            stateHolder.pendingAction.value = RatingLauncher.LaunchEvent.LaunchIdle
            stateHolder.prepareAppRatingLaunch()
        }
    }
}
