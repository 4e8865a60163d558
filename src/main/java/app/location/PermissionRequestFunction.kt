/*
 * Turns an Accompanist multiple-permissions state into a no-argument callback that launches one
 * request for all of its permissions.
 */
package app.location

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState

@OptIn(ExperimentalPermissionsApi::class)
class PermissionRequestFunction(
    private val controller: MultiplePermissionsState
) : () -> Unit {
    override fun invoke() {
        controller.launchMultiplePermissionRequest()
    }
}
