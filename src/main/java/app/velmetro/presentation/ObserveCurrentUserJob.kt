package app.velmetro.presentation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Observes the current user and forwards updates to the view model.
 */
fun VelmetroViewModel.observeCurrentUser(scope: CoroutineScope) {
    scope.launch {
        // Runs inside the given scope, so observation ends when that scope is cancelled.
        currentUserObserver.executeSuspend(scope) {
            onSuccess =
                CurrentUserObserver(
                    this@observeCurrentUser,
                )

            // Errors go to the shared logger and never change view model state.
            onError(CurrentUserErrorLogger)
        }
    }
}
