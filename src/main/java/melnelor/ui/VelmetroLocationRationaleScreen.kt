/*
 * Shows the fuel location-rationale screen and leaves it through the view model once location
 * permission is granted. The stateful entry point gets a VelmetroViewModel built from the
 * navigation back-stack entry and a permission controller whose settings action opens this app's
 * system details page. It passes only plain flags and callbacks to the stateless content
 * composable. The content puts a fixed top bar over a scrolling column of illustration, caption,
 * title, message and share-location button. The message gains a settings pointer when the
 * permission state is mismatched.
 */
package melnelor.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.ui.content.OmniPrimaryButton
import dk.q8.mobileapp.R
import app.velmetro.presentation.FuelTopBar
import app.velmetro.presentation.VelmetroViewModel
import location.actual
import location.isStateMismatch
import location.rememberLocationPermissionController
import message.ErrorMessage
import org.koin.androidx.compose.koinViewModel
import app.util.AppUtils.Companion.rememberViewModelStoreOwner
import app.ui.theme.LocalAppColors
import app.ui.theme.LocalAppTypography

/**
 * Callers usually pass only navBackStackEntry. The view model then defaults to a Koin lookup with
 * the store owner that rememberViewModelStoreOwner builds from that entry.
 */
@Composable
fun VelmetroLocationRationaleScreen(
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(),
    navBackStackEntry: NavBackStackEntry,
    viewModel: VelmetroViewModel = koinViewModel(viewModelStoreOwner = rememberViewModelStoreOwner(navBackStackEntry)),
) {
    val context = LocalContext.current
    // openSettings runs when the controller calls it and starts the system app-details settings
    // activity from the composition's context.
    val locationPermission = rememberLocationPermissionController(
        openSettings = {
            context.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // Uri.fromParts gives a package: URI with this app's package name, which
                    // selects whose details page opens.
                    data = Uri.fromParts("package", context.packageName, null)
                }
            )
        }
    )
    // Keyed on actual, the effect restarts each time that value changes. A grant that is already
    // present at first composition, or one made while the screen is shown, leads to goBack. A
    // change to false does nothing.
    LaunchedEffect(locationPermission.actual) {
        // Once location access is granted, leave the rationale screen.
        if (locationPermission.actual) {
            viewModel.goBack()
        }
    }
    // Always enabled, so the system back event is consumed here and routed to the view model's
    // goBack.
    BackHandler(enabled = true) {
        viewModel.goBack()
    }
    VelmetroLocationRationaleContent(
        showSettingsHint = locationPermission.isStateMismatch,
        onShareLocationClick = remember(locationPermission) {
            { locationPermission.launchMultiplePermissionRequest() }
        },
        onBackClick = { viewModel.goBack() },
        modifier = modifier,
        paddingValues = paddingValues,
    )
}

/**
 * Stateless layout driven only by a flag and two callbacks, so it can be rendered without a view
 * model or permission controller.
 */
@Composable
internal fun VelmetroLocationRationaleContent(
    showSettingsHint: Boolean,
    onShareLocationClick: () -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(),
) {
    // The remembered scroll state keeps the body's scroll position across recompositions.
    val scrollState = rememberScrollState()
    // With the settings hint, the subtitle is followed by a pointer to the app settings.
    val message = if (showSettingsHint) {
        // The two-newline separator leaves one empty line between the subtitle and the settings
        // label.
        ErrorMessage.CompositeErrorMessage(
            ErrorMessage.ResourceText(R.string.fuel_onboarding_no_location_subtitle),
            ErrorMessage.ResourceText(R.string.no_location_label_settings),
            separator = "\n\n"
        )
    } else {
        ErrorMessage.ResourceText(R.string.fuel_onboarding_no_location_subtitle)
    }
    Surface(modifier = modifier) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                FuelTopBar(
                    title = stringResource(id = R.string.fuel_title),
                    onBackClick = onBackClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                )
                // Only this inner column scrolls, so the top bar above it stays in place while the
                // body moves.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(scrollState)
                ) {
                    Spacer(modifier = Modifier.height(60.dp))
                    // A null contentDescription marks the illustration as decorative for
                    // accessibility services.
                    Image(
                        painter = painterResource(
                            id = R.drawable.location_permission_rationale_branded
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = 32.dp
                            )
                    )
                    Text(
                        text = stringResource(id = R.string.fuel_onboarding_caption),
                        modifier = Modifier.padding(start = 32.dp, top = 24.dp, end = 32.dp),
                        color = LocalAppColors.current.textSecondary,
                        style = LocalAppTypography.current.body,
                    )
                    Text(
                        text = stringResource(id = R.string.no_location_title),
                        modifier = Modifier.padding(start = 32.dp, top = 4.dp, end = 32.dp, bottom = 24.dp),
                        style = LocalAppTypography.current.title,
                    )
                    Text(
                        text = message.asString(),
                        modifier = Modifier.padding(
                            horizontal = 32.dp,
                        ),
                        color = LocalAppColors.current.textSecondary,
                        style = LocalAppTypography.current.body,
                    )
                    Spacer(modifier = Modifier.height(40.dp))
                    // Padding comes after height and fillMaxWidth, so the 32 dp horizontal inset
                    // is taken from within the full-width, 56 dp tall bounds.
                    OmniPrimaryButton(
                        onClick = onShareLocationClick,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .height(56.dp)
                            .fillMaxWidth()
                            .padding(
                                horizontal = 32.dp
                            ),
                        content = ShareLocationButton.content,
                    )
                    Spacer(modifier = Modifier.height(40.dp))
                }
                // With fill = false, the spacer is offered the leftover height below the scrolling
                // column but is not forced to fill it.
                Spacer(modifier = Modifier.weight(1f, fill = false))
            }
        }
    }
}
