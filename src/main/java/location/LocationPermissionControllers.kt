package location

import android.Manifest
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.location2.LocationProvider
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import org.koin.compose.koinInject
import permissionrationale.LocationPermissionController

/**
 * The precise and approximate location permissions, asked for together; [openSettings] runs
 * instead of the request where the system would no longer show its dialog.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun rememberLocationPermissionController(
    openSettings: () -> Unit,
    provider: LocationProvider = koinInject(),
): LocationPermissionController {
    val permissions = rememberMultiplePermissionsState(
        listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    )
    return remember(provider, permissions) { LocationPermissionController(provider, permissions, openSettings) }
}

/** True once either location permission is granted. */
@OptIn(ExperimentalPermissionsApi::class)
val LocationPermissionController.actual: Boolean
    get() = permissions.any { it.status == com.google.accompanist.permissions.PermissionStatus.Granted }

/** True where a request would open the app settings rather than the system dialog. */
val LocationPermissionController.isStateMismatch: Boolean
    get() = isStateMismatch()
