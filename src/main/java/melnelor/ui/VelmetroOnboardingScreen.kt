/*
 * Shows the fuel onboarding screen. VelmetroOnboardingScreen reads the current user and pump
 * transaction state from a view model scoped to the navigation back stack entry, starts user
 * observation, and hands plain values and callbacks to OnboardingContent. OnboardingContent does
 * not hold that state itself. It lays out a fixed top bar above a scrolling column with a station
 * chip and branded image, caption, title, an optional message, a resource-driven list and an
 * action button. Whether a user is present picks the list and message, while the station event and
 * user together shape the button content.
 */
package melnelor.ui

import app.velmetro.presentation.observeCurrentUser
import uistate.UiState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.velmetro.presentation.FuelTopBar
import app.velmetro.presentation.VelmetroViewModel
import app.model.StationEvent
import app.ui.content.ChoiceItemsFromResource
import app.ui.content.TextButton
import androidx.compose.ui.text.AnnotatedString
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypographyLocal
import org.koin.androidx.compose.koinViewModel
import app.util.AppUtils.Companion.rememberViewModelStoreOwner
import se.q8.mobileapp.features.account.domain.model.CurrentUser
import dk.q8.mobileapp.R

/**
 * Bridges the view model and the UI: the view model comes from Koin with the back stack entry as
 * its store owner, so the screen reuses the instance tied to that entry.
 */
@Composable
fun VelmetroOnboardingScreen(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    navBackStackEntry: NavBackStackEntry,
    viewModel: VelmetroViewModel = koinViewModel(viewModelStoreOwner = rememberViewModelStoreOwner(navBackStackEntry))
) {

    val currentUser = viewModel.currentUser
    // Any transaction state other than UiState.Loaded, such as loading or error, falls back to
    // StationEvent.Closed, so the card hides the chip and the button is built for a closed
    // station.
    val stationEvent = (viewModel.pumpTransactionState.value as? UiState.Loaded)?.value ?: StationEvent.Closed

    // The constant key starts the effect once on entering composition, so it does not restart on
    // recomposition. The effect's coroutine scope is passed in, so anything launched in that scope
    // is cancelled when the screen leaves composition.
    LaunchedEffect("currentUser") { viewModel.observeCurrentUser(this) }

    // Only values and method references cross this boundary, so OnboardingContent can be driven
    // without a view model.
    OnboardingContent(
        user = currentUser,
        station = stationEvent,
        onActionButtonClick = viewModel::handleOnboardingActionClick,
        onBackClick = viewModel::goBack,
        modifier = modifier,
        contentPadding = contentPadding
    )
}

/**
 * Holds no state of its own except scroll position, and renders entirely from the user, station
 * event and the two callbacks.
 */
@Composable
fun OnboardingContent(
    user: CurrentUser?,
    station: StationEvent,
    onActionButtonClick: () -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues()
) {
    // Remembered so the scroll position survives recomposition.
    val scrollState = rememberScrollState()
    Surface(
        modifier = modifier
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding)
        ) {
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                FuelTopBar(
                    title = stringResource(R.string.fuel_title),
                    onBackClick = onBackClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                )

                // Only this inner column scrolls; the top bar above it stays pinned.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(scrollState)
                ) {
                    CurrentStationCard(station)
                    Text(
                        text = stringResource(R.string.fuel_onboarding_caption),
                        modifier = Modifier.padding(horizontal = 32.dp),
                        color = AppColorsLocal.current.secondaryText,
                        style = AppTypographyLocal.current.mediumParagraph
                    )

                    Text(
                        text = stringResource(R.string.fuel_onboarding_title),
                        modifier = Modifier.padding(
                            start = 32.dp,
                            end = 32.dp,
                            top = 4.dp,
                            bottom = 24.dp,
                        ),
                        style = AppTypographyLocal.current.h2
                    )

                    // Emits nothing when a user is present, so the bottom padding only appears
                    // together with the message.
                    NoStationMessage(
                        user = user,
                        modifier = Modifier.padding(start = 32.dp, end = 32.dp, bottom = 16.dp)
                    )

                    // The choice depends on the user, not on the station event: a null user
                    // selects the no-station list even when the event is AtStation.
                    ChoiceItemsFromResource(
                        if (user == null) R.array.fuel_onboarding_no_station_list else R.array.fuel_onboarding_station_list,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 32.dp, end = 32.dp, bottom = 40.dp),
                    )

                    TextButton(
                        onClick = onActionButtonClick,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .height(56.dp)
                            .fillMaxWidth()
                            .padding(horizontal = 32.dp)
                    ) {
                        // The label comes from both the station event and the user, and is drawn
                        // by invoking the returned object inside the button's content.
                        with(StationButtonContent(station, user)) { invoke() }
                    }

                    Spacer(Modifier.height(40.dp))
                }
                // With fill set to false, this spacer is not forced to fill its weighted share
                // below the scrolling column.
                Spacer(modifier = Modifier.weight(1f, fill = false))
            }
        }
    }
}

/**
 * Draws the subtitle only for a null user, and the caller's modifier is applied only in that case.
 */
@Composable
fun NoStationMessage(
    user: CurrentUser?,
    modifier: Modifier,
) {
    if (user == null) {
        Text(
            text = AnnotatedString(stringResource(R.string.fuel_onboarding_no_station_subtitle)),
            modifier = modifier,
            color = AppColorsLocal.current.secondaryText,
            style = AppTypographyLocal.current.mediumParagraph
        )
    }
}

/**
 * Always draws the branded image, and adds a location chip above it only when the event carries a
 * station.
 */
@Composable
fun CurrentStationCard(
    currentStation: StationEvent,
) {
    // Only AtStation exposes a station; every other event gives null, which hides the chip.
    val station = (currentStation as? StationEvent.AtStation)?.station
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(bottom = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (station != null) {
            Box(
                Modifier
                    .padding(start = 32.dp, top = 16.dp, bottom = 8.dp)
                    .background(AppColorsLocal.current.surface, shape = CircleShape),
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    modifier = Modifier.padding(8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Icon(
                        painter = painterResource(R.drawable.velmetro_station_chip_pin_icon),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = AppColorsLocal.current.primary
                    )

                    // Blank parts are dropped before joining with the default ", " separator. For
                    // example, name "Central" and town "Northville" give "Central, Northville",
                    // name "Central" with a blank town gives "Central", and both blank give an
                    // empty label inside a still-visible chip.
                    Text(
                        text = listOfNotNull(
                            station.name.takeIf { it.isNotBlank() },
                            station.town.takeIf { it.isNotBlank() }
                        ).joinToString(),
                        modifier = Modifier.padding(start = 4.dp),
                        color = AppColorsLocal.current.primary,
                        style = AppTypographyLocal.current.tinyParagraph
                    )
                }
            }
        }
        // Sits outside the station check, so it shows whether or not a station is known.
        Image(
            painter = painterResource(R.drawable.fuel_onboarding_branded),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp),
            contentScale = ContentScale.Fit
        )
    }
}
