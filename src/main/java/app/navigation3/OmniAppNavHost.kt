/*
 * Sets up the app's navigation host and a notification permission helper for startup.
 * OmniAppNavHost builds NortaTraGraph once for each deep-link scheme and hands it to
 * OmniNavigationComponent. The graph gets State holders for the padding, not fixed values.
 * rememberStartupHandler combines a permission launcher and an enabled flag into one
 * NotificationPermissionRequest.
 */
package app.navigation3

import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavHostController
import app.navigation.usecase.DestinationUseCaseBase
import app.navigation2.NamedDestination
import app.navigation4.OmniNavigationComponent

/**
 * The app's nav host: NortaTraGraph's graphs, starting at the splash.
 */
@Composable
fun OmniAppNavHost(
    navController: NavHostController,
    handleNavigationRequest: DestinationUseCaseBase,
    deepLinkScheme: String,
    contentPadding: PaddingValues,
) {
    // rememberUpdatedState gives a State that always holds the latest contentPadding, so the graph
    // sees new padding without being rebuilt.
    val paddingValues = rememberUpdatedState(contentPadding)
    // The system bar insets are wrapped the same way, so inset changes reach the graph as well.
    val windowPadding = rememberUpdatedState(WindowInsets.systemBars.asPaddingValues())
    // The graph is rebuilt only when deepLinkScheme changes.
    val graph = remember(deepLinkScheme) { NortaTraGraph(paddingValues, windowPadding, deepLinkScheme) }
    OmniNavigationComponent(
        navController = navController,
        handleNavigationRequest = handleNavigationRequest,
        startDestination = NamedDestination.SplashDestination,
        builder = graph,
    )
}

/**
 * What runs once startup is ready: the notification permission prompt (Android 13 and later).
 */
@Composable
fun rememberStartupHandler(): NotificationPermissionRequest {
    // The result callback is empty, so whether the user grants the permission is not handled here.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { }
    // The flag starts true only from API 33 (TIRAMISU) on, the first version with a runtime
    // notification permission.
    val notificationsEnabled = remember { mutableStateOf(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) }
    return remember(launcher) { NotificationPermissionRequest(launcher, notificationsEnabled) }
}
