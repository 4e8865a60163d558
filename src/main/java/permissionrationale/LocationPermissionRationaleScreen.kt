/*
 * Shows the location permission rationale and links its two actions to the location provider. The
 * stateful screen reads the context and builds a location permission state from two callbacks: one
 * launches a coroutine that marks the provider enabled, and the other opens the app settings. It
 * also remembers a bound reference to that state's multiple-permission request. The stateless
 * content lays out skip text, title, description, illustration and an allow button. Skip launches
 * a coroutine that marks the provider disabled, and allow calls the remembered request.
 */
package permissionrationale

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.ui.content.OmniPrimaryButton
import dk.q8.mobileapp.R
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.location2.LocationProvider
import org.koin.compose.koinInject
import permissionstate.rememberLocationPermissionState
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypographyLocal

/**
 * Stateful entry point for the rationale screen.
 * Wires the permission state and the repository to the stateless content.
 *
 * DI: Koin resolves the repository by default.
 */
@Composable
fun LocationPermissionRationaleScreen(
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(
        start = 0.dp,
        top = 0.dp,
        end = 0.dp,
        bottom = 0.dp
    ),
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
    repository: LocationProvider = koinInject(),
) {
    // Read during composition because a composition local is only readable there; the settings
    // callback below runs later and uses this captured value.
    val context = LocalContext.current

    val permissions = rememberLocationPermissionState(
        {
            // The effect's invoke is a suspend call that sets the provider flag to true, so it is
            // launched in the screen's scope rather than called directly from this plain callback.
            coroutineScope.launch { RequestPermissionEffect(repository).invoke() }
        },
        {
            // Uses the context captured above, since this callback runs outside composition.
            repository.openAppSettings(context)
        },
    )

    // Keyed on the permission state, so the content gets the same bound reference across
    // recompositions; it is rebuilt only when a different state object is returned.
    val requestPermissions = remember(permissions) {
        permissions::launchMultiplePermissionRequest
    }

    // The dismiss lambda launches the effect that sets the provider flag to false, the counterpart
    // of the request callback above.
    LocationPermissionRationaleContent(
        onDismissClick = {
            coroutineScope.launch { DismissRationaleEffect(repository).invoke() }
        },
        onRequestPermissionsClick = requestPermissions,
        modifier = modifier,
        paddingValues = paddingValues,
    )
}

/**
 * Pure, stateless UI.
 */
@Composable
fun LocationPermissionRationaleContent(
    onDismissClick: () -> Unit,
    onRequestPermissionsClick: () -> Unit,
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(
        start = 0.dp,
        top = 0.dp,
        end = 0.dp,
        bottom = 0.dp
    ),
) {
    // Transparent, so whatever lies behind the screen shows through.
    Surface(
        modifier = modifier,
        color    = Color.Transparent,
    ) {
        // Horizontal padding is a fixed 32dp, and the caller's start and end insets are ignored.
        // The top adds 32dp to the caller's top inset, so 24dp becomes 56dp, while the bottom uses
        // the inset alone. Children sit 24dp apart, and the illustration's weight gives it all the
        // height the others leave over.
        Column(
            modifier              = Modifier
                .fillMaxWidth()
                .padding(
                    start  = 32.dp,
                    top    = paddingValues.calculateTopPadding() + 32.dp,
                    end    = 32.dp,
                    bottom = paddingValues.calculateBottomPadding(),
                ),
            verticalArrangement   = Arrangement.spacedBy(24.dp),
            horizontalAlignment   = Alignment.CenterHorizontally,
        ) {
            // Skip
            Text(
                text     = stringResource(R.string.location_access_request_button_skip),
                modifier = Modifier
                    .align(Alignment.End)
                    .clickable(onClick = onDismissClick),
                style    = AppTypographyLocal.current.button,
            )

            // Title
            Text(
                text         = stringResource(R.string.location_access_request_title),
                modifier     = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                color        = AppColorsLocal.current.textPrimary,
                style        = AppTypographyLocal.current.headline,
            )

            // Description
            Text(
                text  = stringResource(R.string.location_access_request_subtitle),
                style = AppTypographyLocal.current.body,
            )

            // Illustration
            Image(
                painter            = painterResource(R.drawable.location_permission_rationale_branded),
                contentDescription = null,
                modifier           = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(vertical = 35.dp),
            )

            // Allow button
            OmniPrimaryButton(
                onClick  = onRequestPermissionsClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
            ) {
                Text(text = stringResource(R.string.location_access_request_button_allow))
            }

            // Together with the 24dp column spacing above it, this leaves 64dp below the button
            // before the bottom padding.
            Spacer(Modifier.height(40.dp))
        }
    }
}
