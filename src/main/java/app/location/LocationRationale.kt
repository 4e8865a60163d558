/*
 * Explains why the wash feature needs location and asks for the permission. The route gets a
 * WashViewModel scoped to the navigation back stack entry and a location permission controller,
 * and wires them into a stateless content composable. When the controller reports all location
 * permissions granted, an effect tells the view model. The back gesture and the header's back
 * arrow call two different view model actions. If the controller reports a state mismatch, the
 * screen shows an extra paragraph pointing to settings.
 */
package app.location

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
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
import app.util.AppUtils.Companion.rememberViewModelStoreOwner
import location.rememberLocationPermissionController
import app.ui.content.BackHeader
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import app.ui.content.PrimaryButton
import app.ui.content.addLargeSpacer
import message.ErrorMessage
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypography
import dk.q8.mobileapp.R
import org.koin.androidx.compose.koinViewModel
import wash.ui.WashViewModel

/**
 * The view model comes from Koin through a store owner built from the back stack entry, so this
 * route shares one instance with anything else resolved against that entry.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun LocationRationaleRoute(
    modifier: Modifier = Modifier,
    navBackStackEntry: NavBackStackEntry,
    viewModel: WashViewModel = koinViewModel(viewModelStoreOwner = rememberViewModelStoreOwner(navBackStackEntry))
) {
    // OpenAppSettingsAction needs the context to launch the settings page.
    val context = LocalContext.current
    // Where the system would no longer show its dialog, the app's settings page opens instead.
    val controller = rememberLocationPermissionController(OpenAppSettingsAction(viewModel, context))

    // Keyed on the grant, so the view model hears of it as soon as every location permission is
    // granted, and at once if they already are.
    LaunchedEffect(controller.allPermissionsGranted) {
        WashLocationRationaleEffect(controller, viewModel)
    }

    // System back runs ClosePermissionRationaleAction, while the header arrow runs
    // DismissPermissionRationaleAction, so the two back paths can lead to different results.
    BackHandler(onBack = ClosePermissionRationaleAction(viewModel))
    // The controller's isStateMismatch result is what marks the permission as permanently denied
    // here. remember(controller) keeps the same click lambda across recompositions until the
    // controller instance changes.
    LocationRationaleContent(
        isPermanentlyDenied = controller.isStateMismatch(),
        onShareLocationClick = remember(controller) { PermissionRequestFunction(controller) },
        onBackClick = DismissPermissionRationaleAction(viewModel),
        modifier = modifier
    )
}

/**
 * Holds no permission or view model state. Everything it shows or does comes from its parameters,
 * so it can be previewed or tested with plain values.
 */
@Composable
fun LocationRationaleContent(
    isPermanentlyDenied: Boolean,
    onShareLocationClick: () -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val scrollState = rememberScrollState()

    // When permanently denied, the subtitle is the rationale text plus the settings hint with a
    // blank line between them. Otherwise it is only the rationale text.
    val subtitle = if (isPermanentlyDenied) {
        // The spread operator passes the two resource texts into the vararg messages parameter.
        ErrorMessage.CompositeErrorMessage(
            messages = *arrayOf(
                ErrorMessage.ResourceText(R.string.wash_onboarding_no_location_subtitle),
                ErrorMessage.ResourceText(R.string.no_location_label_settings)
            ),
            separator = "\n\n"
        )
    } else {
        ErrorMessage.ResourceText(R.string.wash_onboarding_no_location_subtitle)
    }

    Surface(
        modifier = modifier,
    ) {
        Column(Modifier.fillMaxSize()) {
            BackHeader(
                "",
                onBackClick,
                label = stringResource(R.string.wash_title),
            )
            // Only this inner column scrolls, so the header stays fixed while the image, text and
            // button remain reachable on short screens.
            Column(Modifier.fillMaxWidth().verticalScroll(scrollState)) {
                Spacer(Modifier.height(60.dp))

                // A null content description makes accessibility services skip the illustration.
                Image(
                    painterResource(id = R.drawable.location_permission_rationale_branded),
                    null,
                    Modifier.fillMaxWidth().padding(horizontal = 32.dp)
                )

                Text(
                    modifier = Modifier.padding(start = 32.dp, top = 24.dp, end = 32.dp),
                    text = stringResource(R.string.wash_title),
                    style = AppTypography.current.mediumParagraph,
                    color = AppColorsLocal.current.secondaryText
                )

                Text(
                    modifier = Modifier.padding(
                        start = 32.dp,
                        top = 4.dp,
                        end = 32.dp,
                        bottom = 24.dp
                    ),
                    text = stringResource(R.string.no_location_title),
                    style = AppTypography.current.h2,
                )

                // asString() resolves the message during composition, so a change in
                // isPermanentlyDenied updates the text on the next recomposition.
                Text(
                    modifier = Modifier.padding(horizontal = 32.dp),
                    text = subtitle.asString(),
                    style = AppTypography.current.mediumParagraph,
                    color = AppColorsLocal.current.secondaryText
                )

                Spacer(Modifier.height(40.dp))

                // Tapping runs the permission request that the route supplies.
                PrimaryButton(
                    onClick = onShareLocationClick,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally).height(56.dp).fillMaxWidth()
                        .padding(horizontal = 32.dp),
                    content = noLocationShareButtonLambda
                )

                addLargeSpacer()
            }
            // With fill = false, the weighted spacer may take at most the leftover height instead
            // of being forced to fill it.
            Spacer(Modifier.weight(1f, fill = false))
        }
    }
}
