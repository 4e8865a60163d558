/*
 * Shows the notification onboarding card and, when its button is tapped, asks for the notification
 * permission where Android requires it. The outcome is reported through exactly one of the two
 * callbacks. The launcher is created with rememberLauncherForActivityResult, so the same
 * registration is kept across recompositions.
 */
package ui.onboarding.notifications

import android.Manifest
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import dk.q8.mobileapp.R
import onboarding2.PrimaryButton

@Composable
fun PromptNotificationPermission(
    onAllowNotifications: () -> Unit,
    onDenyNotifications: () -> Unit,
) {

    // The result maps true to onAllowNotifications and false to onDenyNotifications.
    val locationPermissionResultLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) onAllowNotifications() else onDenyNotifications()
    }

    PrimaryButton(
        titleRes = R.string.onboarding_push_notifications_title,
        descriptionRes = R.string.onboarding_push_notifications_subtitle,
        iconRes = R.drawable.onboarding_notification_branded,
        buttonTextRes = R.string.onboarding_push_notifications_button_enable,
        onClick = {
            // Notifications only need a runtime permission from Android 13 on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                locationPermissionResultLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                // There is nothing to request on these versions, so the tap counts as allowing.
                onAllowNotifications()
            }

        },
    )
}
