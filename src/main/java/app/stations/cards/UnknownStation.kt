/*
 * Builds a card with a small map preview, a single marker and two texts above an arrow. The map is
 * centred on a location read from resources. The marker bitmap is painted from a station marker
 * drawable at a size given in dp and converted with dpToPx. Card taps reach onClick through
 * clickable, while map taps go through MapClickHandler, which receives the same interaction source
 * and onClick.
 */
package app.stations.cards

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import app.ui.content.ArrowIcon
import dk.q8.mobileapp.R
import androidx.appcompat.content.res.AppCompatResources
import app.map.cluster.defaultClusterOptions
import app.map.cluster.dpToPx
import app.model.StationMarker
import modifiers.cardStyle
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypography

val unknownStationIcon = lazy { StationMarker.Q8 }

@Composable
fun UnknownStation(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val baseDrawable = AppCompatResources.getDrawable(LocalContext.current, unknownStationIcon.value.iconRes)
    // The bitmap is 72 by 79 dp before conversion. It is allocated on every composition, but
    // MarkerIconContent keeps the descriptor from the first one, so later bitmaps do not change
    // the shown icon.
    val bitmap = Bitmap.createBitmap(
        dpToPx(60f + 12, density),
        dpToPx(67f + 12, density),
        Bitmap.Config.ARGB_8888
    )
    val c = Canvas(bitmap)
    // The drawable is stretched to the whole bitmap, so its intrinsic size plays no part. If it
    // fails to load, nothing is drawn.
    baseDrawable?.setBounds(0, 0, c.width, c.height)
    baseDrawable?.draw(c)

    // The card's clickable and the map click handler share this one source, so both report to the
    // source the card's indication reads.
    val mapInteractionSource = remember { MutableInteractionSource() }
    val mapScope = rememberCoroutineScope()

    // Coordinates come from float dimension resources and are widened to Double. They are read
    // again on every composition.
    val defaultLocation = run {
        val resources = context.resources
        LatLng(
            ResourcesCompat.getFloat(resources, R.dimen.unknown_station_latitude).toDouble(),
            ResourcesCompat.getFloat(resources, R.dimen.unknown_station_longitude).toDouble()
        )
    }

    // The camera starts at zoom 14 with no tilt and no bearing. Because the state is remembered,
    // only the location from the first composition places the camera.
    val defaultCamera = remember {
        CameraPositionState().apply {
            position = CameraPosition(
                defaultLocation,
                14f,
                0f,
                0f
            )
        }
    }

    val mapClickHandler = MapClickHandler(
        scope = mapScope,
        state = mapInteractionSource,
        onClick = onClick,
    )

    // Clipping before background and clickable keeps both the fill and the press indication inside
    // the medium shape.
    Surface(
        modifier = modifier
            .cardStyle()
            .clip(MaterialTheme.shapes.medium)
            .background(AppColorsLocal.current.cardBackground, MaterialTheme.shapes.medium)
            .clickable(
                interactionSource = mapInteractionSource,
                indication = LocalIndication.current,
                onClick = onClick
            )
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // The map is inset 4 dp at the sides and top, rounded only at its top corners, and
            // fixed at 164 dp tall. Taps on it are passed to mapClickHandler.
            GoogleMap(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 4.dp)
                    .padding(top = 4.dp)
                    .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                    .height(164.dp),
                cameraPositionState = defaultCamera,
                uiSettings = defaultClusterOptions(),
                onMapClick = mapClickHandler,
            ) {
                // The marker uses the same coordinate as the camera target, so it starts at the
                // centre of the map.
                MarkerIconContent(defaultLocation, bitmap)
            }
            Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                Text(
                    text = stringResource(R.string.home_closest_station_no_location_caption),
                    style = AppTypography.localTypography.current.smallParagraph
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.home_closest_station_no_location_title),
                        style = AppTypography.localTypography.current.smallParagraphBold
                    )
                    // Pushes the arrow to the end of the row.
                    Spacer(modifier = Modifier.weight(1f))
                    ArrowIcon(contentColor = AppColorsLocal.current.iconTint)
                }
            }
        }
    }
}
