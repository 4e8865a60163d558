package ui.onboarding.notifications

import android.Manifest
import android.os.Build
import androidx.activity.f0_2
import androidx.compose.runtime.Composable
import dk.q8.mobileapp.R
import onboarding2.PrimaryButton

@Composable
fun PromptNotificationPermission(
    onAllowNotifications: () -> Unit,
    onDenyNotifications: () -> Unit,
) {

    val locationPermissionResultLauncher = f0_2.L0(onAllowNotifications, onDenyNotifications)

    PrimaryButton(
        bodyRes = R.string.onboarding_push_notifications_title,
        onSecondaryButtonRes = R.string.onboarding_push_notifications_subtitle,
        backgroundImageRes = R.drawable.onboarding_notification_branded,
        onPrimaryButtonRes = R.string.onboarding_push_notifications_button_enable,
        onPrimaryClick = {
            // Notifications only need a runtime permission from Android 13 on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Only reached on Android 13 and later, where POST_NOTIFICATIONS is a runtime
                // permission.
                locationPermissionResultLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                // Before Android 13 notifications need no runtime grant, so the allow path runs at
                // once and no dialog is shown.
                onAllowNotifications()
            }

        },
    )
}
