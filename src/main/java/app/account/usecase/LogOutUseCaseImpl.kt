/*
 * Logs the user out, then moves on. It reads the push token and, on the IO dispatcher, asks the
 * repository to log out with it. It then clears every preference the keep filter does not spare
 * and runs each logout handler. Each of these three steps sits in its own runCatching, so a
 * failure is logged and the next step still runs. withContext waits for the launched child, so the
 * login-type event and the navigation happen only after cleanup ends.
 */
package app.account.usecase

import app.events.LoginEvent
import app.events.EventSink
import app.logout.TextNormalizer
import app.navigation.NavigationRepository
import fcm.TokenHolder
import app.navigation2.Destination
import app.prefs.JsonPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import phoneauth.AccountRepository

class LogOutUseCaseImpl(
    private val repository: AccountRepository,
    private val preferences: JsonPreferences,
    private val tracker: TokenHolder,
    private val handlerRunner: NavigationRepository,
    private val navigator: EventSink,
    val handlerProvider: TextNormalizer
) : ParameterizedUseCase() {

    private suspend fun runLogoutHandlers() {
        // Handlers run in order; if one throws, the rest are skipped and the caller's runCatching
        // logs it.
        handlerProvider.handlers().forEach { provider ->
            provider.execute()
        }
    }

    override suspend fun execute(destination: Destination) {
        // A missing token becomes an empty string, so the repository logout is still attempted.
        val token = tracker.token().orEmpty()
        withContext(Dispatchers.IO) {
            launch {
                runCatching {
                    repository.logOut(token)
                }.onFailure {
                    AppLogger.logger.error(
                        it,
                        "Logout - repository logout failed!"
                    )
                }.onSuccess {
                    AppLogger.logger.info("Logout - repository logout success.")
                }

                runCatching {
                    preferences.removeAllExcept(KeepPrefixFilter)
                }.onFailure {
                    AppLogger.logger.error(
                        it,
                        "Logout - failed to clear preferences!"
                    )
                }.onSuccess {
                    AppLogger.logger.info("Logout - did clear preferences.")
                }

                runCatching {
                    runLogoutHandlers()
                }.onFailure {
                    AppLogger.logger.error(
                        it,
                        "Logout - failed to run logOut handlers!"
                    )
                }.onSuccess {
                    AppLogger.logger.info("Logout - did run logOut handlers.")
                }

                AppLogger.logger.debug("Logout - did complete.")
            }
        }

        AppLogger.logger.info("Logout - track analytics")
        navigator.dispatch(LoginEvent.LoginTypeEvent())

        AppLogger.logger.debug("Logging out - will navigate to %s.", destination)
        // Navigation comes last, after the event has been dispatched.
        handlerRunner.navigateToDestination(destination)
    }
}
