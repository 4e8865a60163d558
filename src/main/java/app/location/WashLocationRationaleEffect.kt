/*
 * Calls onLocationPermissionGranted on the view model only when every permission in the given
 * state is granted. Otherwise it does nothing and requests nothing.
 */
package app.location

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import wash.ui.WashViewModel

@OptIn(ExperimentalPermissionsApi::class)
suspend fun WashLocationRationaleEffect(
    permissionsState: MultiplePermissionsState,
    viewModel: WashViewModel
) {
    if (permissionsState.allPermissionsGranted) {
        viewModel.onLocationPermissionGranted()
    }
}
