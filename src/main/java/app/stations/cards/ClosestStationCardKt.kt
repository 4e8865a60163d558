/*
 * Renders a clickable card with a small map above the station's details. The map starts centred on
 * the station and shows its marker. Once the map has loaded and a user location is known, the
 * camera moves to fit both points. Taps on the card, the column or the map all end in
 * onDetailsClick, and map taps go through simulateCardClick with the card's interaction source.
 */
package app.stations.cards

import app.ui.theme.LocalAppColors
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.model.Station
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import kotlinx.coroutines.launch
import timber.log.Timber
import app.map.cluster.defaultClusterOptions
import app.map.cluster.dpToPx
import app.map.cluster.moveToBoundsOf
import app.map.cluster.simulateCardClick
import modifiers.cardStyle

@Composable
fun ClosestStationCard(
	station: Station,
	userLocation: LatLng?,
	onDetailsClick: () -> Unit,
	modifier: Modifier = Modifier,
) {
	val cameraPositionState = rememberCameraPositionState {
		// Zoom 12 with no tilt or bearing. This is only the start position, before the move to fit
		// both points.
		position = CameraPosition(station.position, 12.0f, 0.0f, 0.0f)
	}
	val density = LocalDensity.current

	// Marker icon: the station's drawable rendered into a bitmap
	val drawable = AppCompatResources.getDrawable(LocalContext.current, station.marker.iconRes)
	// The marker bitmap is 72 by 79 dp, converted to pixels for the current density.
	val bitmap = Bitmap.createBitmap(dpToPx(72f, density), dpToPx(79f, density), Bitmap.Config.ARGB_8888)
	val canvas = Canvas(bitmap)
	// With no drawable, nothing is drawn, but the empty bitmap is still used as the icon.
	if (drawable != null) {
		drawable.setBounds(0, 0, canvas.width, canvas.height)
	}
	if (drawable != null) {
		drawable.draw(canvas)
	}

	// The same source goes to the card's clickable and to simulateCardClick on map taps.
	val interactionSource = remember { MutableInteractionSource() }
	val indication = LocalIndication.current
	val coroutineScope = rememberCoroutineScope()
	// Set only by onMapLoaded. The camera effect below is keyed on it.
	val isMapReady = remember { mutableStateOf(false) }

	Card(
		modifier = modifier
			.cardStyle()
			.clip(MaterialTheme.shapes.medium)
			.background(LocalAppColors.current.background, MaterialTheme.shapes.medium)
			.clickable(
				interactionSource = interactionSource,
				indication = indication,
				onClick = onDetailsClick,
			),
	) {
		Column(
			modifier = Modifier
				.fillMaxWidth()
				.clickable(onClick = onDetailsClick),
		) {
			// isMyLocationEnabled turns on the Maps SDK location layer, which needs location
			// permission already granted.
			GoogleMap(
				modifier = Modifier
					.fillMaxWidth()
					.padding(horizontal = 4.dp)
					.padding(top = 4.dp)
					.clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
					.height(164.dp),
				cameraPositionState = cameraPositionState,
				properties = MapProperties(isMyLocationEnabled = true),
				uiSettings = defaultClusterOptions(),
				onMapClick = {
					// A tap on the map is handled like a tap on the card
					coroutineScope.launch {
						// Launched from the remembered scope because the map-click callback cannot
						// suspend.
						interactionSource.simulateCardClick(onDetailsClick)
					}
				},
				onMapLoaded = {
					Timber.i("ClosestStationCard map ready.")
					isMapReady.value = true
				},
			) {
				// Reruns whenever either key changes. If the location arrives before the map
				// loads, it does nothing until onMapLoaded sets the flag, then fits the camera to
				// both points with 80 dp of padding.
				LaunchedEffect(userLocation, isMapReady.value) {
					Timber.d("userLocation/mapReady changed to %s / %s", userLocation, isMapReady.value)
					if (userLocation != null && isMapReady.value) {
						val padding = dpToPx(80f, density)
						cameraPositionState.moveToBoundsOf(userLocation, station.position, padding = padding)
					}
				}
				// The station position is only the initial value of the remembered marker state.
				val markerState = rememberMarkerState(position = station.position)
				// Remembered, so the icon comes from the bitmap of the first composition.
				val icon = remember { BitmapDescriptorFactory.fromBitmap(bitmap) }
				Marker(
					state = markerState,
					icon = icon,
				)
			}
			StationCardContent(
				Modifier
					.fillMaxWidth()
					.padding(16.dp),
				station,
				userLocation,
			)
		}
	}
}
