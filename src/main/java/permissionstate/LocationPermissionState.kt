package permissionstate

import android.Manifest
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.location2.LocationProvider
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import org.koin.compose.koinInject
import permissionrationale.LocationPermissionController

/**
 * The fine and coarse location permissions as one state: onPermissionsResult runs after each
 * request, and a request the system would no longer show opens the app settings instead.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun rememberLocationPermissionState(
    onPermissionsResult: () -> Unit,
    openSettings: () -> Unit,
    repository: LocationProvider = koinInject(),
): LocationPermissionController {
    val actual = rememberMultiplePermissionsState(
        listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
    ) { onPermissionsResult() }
    return remember(actual, repository) { LocationPermissionController(repository, actual, openSettings) }
}
