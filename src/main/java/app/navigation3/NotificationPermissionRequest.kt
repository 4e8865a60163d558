/*
 * Asks for the notification posting permission through the given launcher.
 */
package app.navigation3

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.State

class NotificationPermissionRequest(
    private val permissions: ManagedActivityResultLauncher<String, Boolean>,
    private val notificationsEnabled: State<Boolean>,
) {
    fun run() {
        // The request is made only while the flag is true, and nothing is launched when it is
        // false.
        if(notificationsEnabled.value) {
            permissions.launch(android.Manifest.permission.POST_NOTIFICATIONS)
        }
    }
}
