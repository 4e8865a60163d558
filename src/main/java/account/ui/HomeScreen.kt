/*
 * Renders the home screen as one scrolling list: a title, a sign-up prompt for a signed-out user,
 * service shortcuts and the feature registry's cards. HomeViewModel, resolved through Koin by
 * default, supplies the user state, the navigation callbacks and the feature registry, so the
 * screen keeps no state of its own. When the screen first appears, each registered feature is sent
 * a REFRESH event. The list then shows either the feature cards or a loading placeholder,
 * depending on the registry's state. Two flags let callers include or leave out the mobility and
 * trailer shortcuts.
 */
package account.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dk.q8.mobileapp.R
import uistate.UiState
import org.koin.androidx.compose.koinViewModel
import loading.LoadState
import app.auth.SignUpCard
import app.ui.theme.AppColorsLocal

@Composable
fun HomeScreen(
    viewModel: HomeViewModel = koinViewModel(),
    contentPadding: PaddingValues = PaddingValues(),
    showMobility: Boolean = false,
    showTrailerRental: Boolean = true,
) {
    // The user state is read once per composition, and the sign-up check below uses this snapshot.
    val user = viewModel.userStream.value

    // The constant key makes the effect run once when the screen enters composition, not on every
    // recomposition. The effect is cancelled when the screen leaves composition.
    LaunchedEffect("refreshFeatures") {
        viewModel.featureRegistry.featuresView.forEach { feature ->
            feature.onEvent(ScreenFeature.Event.REFRESH)
        }
    }

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = AppColorsLocal.current.background,
    ) {
        // Only the caller's bottom padding is added, on top of the fixed 16dp. A caller bottom
        // inset of 56dp therefore gives 72dp. The caller's top padding is ignored in favour of a
        // fixed 80dp.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(
                top = 80.dp,
                start = 16.dp,
                end = 16.dp,
                bottom = 16.dp + contentPadding.calculateBottomPadding(),
            ),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // ============================================ //
            // ================== Title =================== //
            // ============================================ //
            item(content = HomeComposables.titleItem)

            // ======== Sign-up prompt when there is no user ========= //
            if (user is UiState.Loaded && user.value == null) {
                // The prompt appears only when loading has finished with a null user. While the
                // user state is still loading, or in any other state, the list goes straight to
                // the services title.
                item {
                    SignUpCard(
                        onLogIn = viewModel::logIn,
                        onSignUp = viewModel::signUp,
                    )
                }
            }
            item(content = HomeComposables.servicesTitleItem)

            // The fuel and wash shortcuts are always listed. The mobility and trailer shortcuts
            // below depend on the flags.
            item {
                showOmniSection(
                    text = R.string.home_services_button_fuel,
                    icon = R.drawable.station_details_fuel_service_branded,
                    ccClickListener = viewModel::navigateToVelmetro,
                )
            }

            item {
                showOmniSection(
                    text = R.string.home_services_button_wash,
                    icon = R.drawable.station_details_wash_service_branded,
                    ccClickListener = viewModel::navigateToWash,
                )
            }

            // Mobility is hidden unless the caller sets showMobility to true.
            if (showMobility) {
                item {
                    showOmniSection(
                        text = R.string.home_services_button_mobility,
                        icon = R.drawable.station_details_rent_service_branded,
                        ccClickListener = viewModel::navigateToMobility,
                    )
                }
            }

            // Trailer rental is shown by default and is hidden only when showTrailerRental is
            // false.
            if (showTrailerRental) {
                item {
                    showOmniSection(
                        text = R.string.home_services_button_trailer,
                        icon = R.drawable.station_details_trailer_service_branded,
                        ccClickListener = viewModel::navigateToTrailerRental,
                    )
                }
            }

            item(content = HomeComposables.spacerItem)

            // ============================================= //
            // ============= Feature List Items ============= //
            // ============================================= //
            val featureRegistry = viewModel.featureRegistry
            // The feature cards are rendered when the registry's isLoading value is true.
            val isFeatureVisible = featureRegistry.isLoading.value

            if (isFeatureVisible) {
                val featuresView = featureRegistry.featuresView

                // Each feature draws its own content, with 40dp of bottom padding added on top of
                // the list's 16dp item spacing.
                items(featuresView) { feature ->
                    feature.Content(
                        modifier = Modifier.fillMaxWidth().padding(bottom = 40.dp),
                    )
                }
            } else {
                // Placeholder while the features are still loading
                if (featureRegistry.loadState.value == LoadState.LOADING) {
                    // The placeholder appears only while loadState is LOADING. In any other state,
                    // this branch adds nothing after the spacer.
                    item(content = HomeComposables.contentItem)
                }
            }
        }
    }
}
