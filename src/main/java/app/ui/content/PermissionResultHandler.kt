/*
 * Handles a permission request result: it stores the outcome on the PushManager and logs it. On a
 * grant it then clears the manager and calls onGranted; on a denial it refreshes the manager and
 * calls onDenied.
 */
package app.ui.content

import push.PushManager
import logging.AppLogger

private class PermissionResultHandler(
    private val permissionState: PushManager,
    private val onGranted: () -> Unit,
    private val onDenied: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(isGranted: Boolean) {
        permissionState.setEnabled(isGranted)
        if (isGranted) {
            AppLogger.log("PERMISSION GRANTED")
            permissionState.clear()
            onGranted()
        } else {
            AppLogger.log("PERMISSION DENIED")
            permissionState.refresh()
            onDenied()
        }
    }
}
