/*
 * Logs and then navigates to the location permission destination through the helper's navigator,
 * in that order.
 */
package wash.ui

import kotlinx.coroutines.CoroutineScope

internal class NavigateToLocationPermissionCoroutine(private val helper: WashNavHelper) {
    public suspend operator fun invoke(scope: CoroutineScope): Unit {
        WashNavHelper.log("Navigating to location permission rationale [LocationPermissionScreen].")
        helper.navigator(WashDestination.LocationPermissionDestination)
    }
}
