package se.q8.mobileapp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.maintenance2.MaintenanceScreen
import app.maintenance2.UnsupportedAppVersionScreen
import app.navigation3.OmniApp

@Composable
fun MainAppContent(
    isRunningUnsupportedVersion: Boolean,
    showMainApp: Boolean,
    activity: MainActivity,
    maintenanceState: MutableState<Boolean>,
) {
    // Branch order sets priority: an unsupported version hides the main app, and maintenance only
    // shows when the main app is hidden.
    when {
        // below min supported version -> show update screen
        isRunningUnsupportedVersion -> UnsupportedAppVersionScreen()

        // show main app
        showMainApp -> {
            OmniApp(activity.deepLinkHandler.links)
        }

        // maintenance -> show maintenance screen
        maintenanceState.value -> MaintenanceScreen()

        else -> {
            // still loading -> show nothing
        }
    }
}
