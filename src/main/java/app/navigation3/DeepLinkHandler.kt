/*
 * Listens for deep link URIs and navigates to each one unless a destination already on the back
 * stack matches it. The back stack is read again for every URI, so the check reflects the stack at
 * the moment the link arrives. Failures while navigating are logged instead of ending the
 * collection.
 */
package app.navigation3

import android.net.Uri
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavHostController
import app.navigation2.UriDestination
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import app.navigation.usecase.NavigateUseCaseBase
import timber.log.Timber

class DeepLinkHandler(
    private val deepLinkFlow: Flow<Uri>,
    private val navController: NavHostController,
    private val navHandler: NavigateUseCaseBase,
) {
    suspend fun run() {
        deepLinkFlow.collectLatest { uri ->
            // First back stack entry whose destination already handles this deep link
            val entry =
                navController.currentBackStack.value.firstOrNull {
                    // Entries whose destination has no route are skipped, and matchDeepLink
                    // returns null when the request does not match that destination.
                    it.destination.route != null &&
                        it.destination.matchDeepLink(NavDeepLinkRequest(uri, null, null)) != null
                }

            try {
                if (entry != null) {
                    Timber.d(
                        "A deep link was requested for a destination (%s) already on stack. Ignoring: %s",
                        entry.destination.route,
                        uri
                    )
                } else {
                    Timber.d("Will navigate to a unique deep link: %s", uri)
                    navHandler(UriDestination(uri))
                }
            } catch (e: Throwable) {
                Timber.e(e, "Failed to navigate to deep link: %s", uri)
            }
        }
    }
}
