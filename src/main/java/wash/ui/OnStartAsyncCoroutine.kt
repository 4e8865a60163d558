/*
 * Returns the current location permission from the view model's location repository, which may be
 * null.
 */
package wash.ui

import kotlinx.coroutines.CoroutineScope

internal class OnStartAsyncCoroutine(private val viewModel: WashViewModel) {
    public suspend operator fun invoke(scope: CoroutineScope): LocationPermission? =
        viewModel.locationRepository.currentLocationPermission()
}
