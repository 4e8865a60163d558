/*
 * Renders the home screen's closest-station section: a title row whose action opens the station
 * list, and below it one card chosen from the location permission and the closest-station load
 * state. When permission is missing and loading has moved past Idle, the unknown-station card is
 * shown directly; otherwise AnimatedContent switches between loading, station and unknown-station
 * cards as the state changes. Both the title action and the unknown-station card call
 * goToStations, and only the station card calls showClosestStationDetails.
 */
package app.home.station

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.stations.cards.ClosestStationCard as StationCard
import app.stations.cards.UnknownStation
import com.google.android.gms.maps.model.LatLng
import app.ui.content.OmniCard
import dk.q8.mobileapp.R
import location.LocationListener
import account.ui.TitledActionRow
import app.model.Station
import uistate.UiState

/**
 * A title row above a card area that depends on permission and load state.
 */
@Composable
fun ClosestStationCard(
    locationPermission: LocationListener,
    userLocation: LatLng?,
    closestStation: UiState<Station>,
    goToStations: () -> Unit,
    showClosestStationDetails: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keeps 16 dp between the title row and the card below it.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        TitledActionRow(
            title = stringResource(R.string.home_closest_station_title),
            actionText = stringResource(R.string.home_closest_station_button_view_all),
            onClick = goToStations,
        )
        // Only the Idle state gets past a missing permission, so the loading card still shows
        // while idle. For example, permission denied with Loaded gives UnknownStation, while
        // permission denied with Idle gives the loading card.
        if (!locationPermission.granted && closestStation !is UiState.IdleState) {
            // This branch has no AnimatedContent, so this card appears without the transition used
            // in the other branch.
            UnknownStation(
                onClick = goToStations,
                modifier = Modifier.fillMaxWidth(),
            )
        } else {
            // Idle shows a loading card, Loaded the station card and Error the unknown-station card.
            // Any other state leaves this area empty.
            AnimatedContent(
                targetState = closestStation,
                content = { station ->
                    when (station) {
                        is UiState.IdleState -> {
                            // omniCardContent is one shared lambda, so each recomposition passes
                            // the same content instance.
                            OmniCard(
                                modifier = Modifier.fillMaxWidth(),
                                content = omniCardContent,
                            )
                        }
                        is UiState.Loaded -> {
                            // StationCard is this file's import alias for the other
                            // ClosestStationCard, which keeps it apart from this composable of the
                            // same name. userLocation may be null here.
                            StationCard(
                                station = station.value,
                                userLocation = userLocation,
                                onDetailsClick = showClosestStationDetails,
                                modifier = Modifier.fillMaxWidth(),
                            )
                        }
                        // No position to be had (no permission, or no fix): ask where the user is.
                        is UiState.Error -> {
                            UnknownStation(
                                onClick = goToStations,
                                modifier = Modifier.fillMaxWidth(),
                            )
                        }
                        else -> {}
                    }
                },
            )
        }
    }
}
