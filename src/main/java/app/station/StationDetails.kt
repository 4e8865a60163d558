/*
 * Renders the detail panel for one station: a small Google map with the station's marker and a
 * close badge, then a scrolling column with the name, distance, address, opening hours, navigation
 * and phone actions, and the list of service sections. Three launched effects feed state into the
 * layout. One collects fetchTorviRo into a saved flag that turns the map's my-location layer on or
 * off. One fits the camera around the station and the user's location. One loads the current
 * opening status for each station. The two helpers at the end read those state holders during
 * composition, so the panel recomposes when either value changes.
 */
package app.station

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Badge
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Place
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import dk.q8.mobileapp.R
import app.effects.currentTracker
import app.events.StationEvent
import app.map.cluster.createBitmapDescriptor
import app.map.cluster.moveToBoundsOf
import app.model.OpeningStatus
import app.model.Station
import app.stations.details.CallTelephoneUseCase
import app.stations.details.ObserveCurrentOpeningStatusUseCase
import app.stations.location.NavigationRequest
import app.stations.location.UseCase
import app.map.source.StationFlow
import geo.formatDistance
import app.ui.content.PrimaryButton
import app.ui.theme.AppColorsLocal
import app.ui.theme.LocalAppTypography
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import timber.log.Timber
import usecase.invokeIn

@Composable
fun StationDetails(
    station: Station,
    location: LatLng?,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    getCallTelephoneNumberUseCase: CallTelephoneUseCase = koinInject(),
    getLocationUseCase: UseCase = koinInject(),
    fetchTorviRo: StationFlow = koinInject(),
    fetchOpeningStatusUseCase: ObserveCurrentOpeningStatusUseCase = koinInject(),
) {

    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    // Keying the camera state on the station id gives each station a fresh camera, starting at
    // zoom 15 with tilt and bearing 0 on the station itself.
    val cameraPositionState = rememberCameraPositionState(key = station.id.toString()) {
        position = CameraPosition(station.position, 15f, 0f, 0f)
    }

    // Recomputed only when the station or location changes, not on every recomposition.
    val textFlowRoute = remember(station, location) { formatDistance(station, location) }

    // A plain remember here is enough because the effect keyed on station loads the status again
    // after the panel is recreated, while the permission flag below uses rememberSaveable to
    // survive that.
    val remoteStateDetails = remember { mutableStateOf<OpeningStatus?>(null) }
    val remoteStateFetch = rememberSaveable { mutableStateOf(false) }

    // The icon bitmap is built at 72×79 dp and reused until the station's marker changes.
    val bitmapDescriptor = remember(station.marker) {
        context.createBitmapDescriptor(station.marker.iconRes, DpSize(72.dp, 79.dp))
    }

    // Keyed on the flow instance, so collection starts once and restarts only if a different
    // StationFlow is passed in.
    LaunchedEffect(fetchTorviRo) {
        fetchTorviRo.executeSuspend(this) {
            // Whatever permission the flow delivers decides whether the map shows the my-location
            // layer.
            onSuccess = { remoteStateFetch.value = it?.granted == true }
        }
    }

    // Fit both the station and the user's location into the map view
    LaunchedEffect(station, location) {
        // With no known location the camera keeps its initial position centred on the station.
        if (location != null) {
            // The move runs in the composition-wide scope, so a restart of this effect does not
            // cancel a move already under way.
            coroutineScope.launch {
                cameraPositionState.moveToBoundsOf(station.position, location, padding = 72)
                Timber.d("Did move to new bounds for station and user location.")
            }
        }
    }

    LaunchedEffect(station) {
        // Clearing first keeps the previous station's status off screen while the new one loads.
        remoteStateDetails.value = null
        // The result callback writes into remembered state, and the OpeningHoursSection call below
        // reads it through readDetails.
        fetchOpeningStatusUseCase.invoke(coroutineScope, station) {
            onSuccess = { remoteStateDetails.value = it }
        }
    }

    val telephoneNumbers = station.telephoneNumbers
    val services = station.services

    Column(
        modifier = modifier,
    ) {
        // The map gets a height between 200 and 236 dp, depending on the available space.
        Box(modifier = Modifier
                .fillMaxWidth()
                .heightIn(200.dp, 236.dp)) {
            GoogleMap(
                    modifier = Modifier.fillMaxSize(),
                    cameraPositionState = cameraPositionState,
                    properties = MapProperties(isMyLocationEnabled = isSectionExpanded(remoteStateFetch)),
                    uiSettings = MapUiSettings(
                            compassEnabled = false,
                            mapToolbarEnabled = false,
                            myLocationButtonEnabled = false,
                            rotationGesturesEnabled = false,
                            tiltGesturesEnabled = false,
                            zoomControlsEnabled = false,
                    ),
            ) {
                Marker(
                        state = rememberMarkerState(key = station.id.toString(), position = station.position),
                        icon = bitmapDescriptor,
                        onClick = { true },
                )
            }

            // A 48 dp white circle in the map's top-end corner works as the close button and calls
            // onClose.
            Badge(
                    modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(16.dp)
                            .size(48.dp)
                            .clip(CircleShape)
                            .clickable { onClose() },
                    backgroundColor = Color.White,
                    contentColor = MaterialTheme.colors.onSurface,
            ) {
                Icon(Icons.Default.Close, contentDescription = null)
            }
        }

        // Only this column scrolls, so the map above it stays fixed.
        Column(
                modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp)
                        .verticalScroll(scrollState),
                verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(
                    modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 24.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The weight lets the name take all the width left over, while the distance text
                // keeps its natural width.
                Text(
                        station.name,
                        modifier = Modifier.weight(1f),
                        style = LocalAppTypography.current.h4
                )

                Text(
                        textFlowRoute,
                        modifier = Modifier.padding(top = 12.dp),
                        style = LocalAppTypography.current.tinyParagraph
                )
            }

            Text(
                    station.address,
                    style = LocalAppTypography.current.tinyParagraph
            )

            Column(modifier = Modifier.fillMaxWidth()) {
                // The opening status is null until the fetch returns, and OpeningHoursSection
                // receives that null as it is.
                OpeningHoursSection(station.openingTimes, readDetails(remoteStateDetails), Modifier.fillMaxWidth())

                // The tracker is read during composition because the click lambda below cannot
                // call a composable.
                val tracker = currentTracker()

                Row(
                        modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 24.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // The tap first records the navigation event and then asks the location use
                    // case to navigate to the station's position, labelled with its name.
                    PrimaryButton(
                            onClick = {
                                tracker.dispatch(StationEvent.StationNavigationInitiated)
                                getLocationUseCase.invokeIn(coroutineScope, NavigationRequest(station.position, station.name))
                            },
                            modifier = Modifier.height(40.dp),
                    ) {
                        Icon(Icons.Default.Place, contentDescription = null)
                    }

                    // With no telephone numbers the phone menu is left out, and the navigation
                    // button stands alone in the row.
                    if (telephoneNumbers.isNotEmpty()) {
                        PhoneNumberMenu(telephoneNumbers = telephoneNumbers, onCall = {
                            getCallTelephoneNumberUseCase.invokeIn(coroutineScope, it)
                        })
                    }
                }

                Text(
                        stringResource(R.string.stations_details_header_services),
                        modifier = Modifier.padding(top = 40.dp),
                        style = LocalAppTypography.current.sectionTitle
                )

                // Each service becomes an ExpandableSection. With three services, lastIndex is 2,
                // so dividers follow indexes 0 and 1 only.
                services.forEachIndexed { index, service ->
                    ExpandableSection(
                            name = service.name,
                            iconRes = service.icon,
                            items = service.items,
                            modifier = Modifier.fillMaxWidth(),
                    )
                    // Dividers only between sections, not after the last one
                    if (index < services.lastIndex) {
                        Divider(
                                modifier = Modifier.fillMaxWidth(),
                                color = AppColorsLocal.current.divider
                        )
                    }
                }
            }
        }
    }
}

/**
 * Reading value during composition subscribes the caller, so the map properties update when the
 * flag changes.
 */
fun isSectionExpanded(remoteStateFetch: MutableState<Boolean>) : Boolean = remoteStateFetch.value

/**
 * Returns the current opening status, or null while it is still loading. Reading it during
 * composition makes the caller recompose when the fetch result arrives.
 */
fun readDetails(remoteStateDetails: MutableState<OpeningStatus?>): OpeningStatus? {
    return remoteStateDetails.value
}
