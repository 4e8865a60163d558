/*
 * Renders a station card with three parts: a name line with an optional distance, the address, and
 * a services row that ends in an arrow. StationCard only wraps StationCardContent in OmniCard,
 * adding the click handler and 16 dp of inner padding, so the content can also be placed without a
 * card. The distance is derived from the station and the caller's position, and the position may
 * be null.
 */
package app.stations.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.LatLng
import app.ui.content.ArrowIcon
import app.ui.content.OmniCard
import geo.formatDistance
import app.model.Station
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypography

@Composable
fun StationCard(
    station: Station,
    position: LatLng?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    OmniCard(onClick = onClick, modifier = modifier) {
        StationCardContent(Modifier.fillMaxWidth().padding(16.dp), station, position)
    }
}

@Composable
fun StationCardContent(
    modifier: Modifier,
    station: Station,
    position: LatLng?
) {
    // formatDistance runs again only when the station or the position changes. Other
    // recompositions reuse the cached string.
    val distance = remember(station, position) { formatDistance(station, position) }
    Column(modifier) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the name whatever width the distance leaves. A long name is then cut
            // to one line with an ellipsis instead of squeezing the distance out.
            Text(
                text = station.name,
                modifier = Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTypography.localTypography.current.mediumParagraphBold
            )
            // If the distance is empty or only whitespace, the distance text is left out and the
            // row holds just the name.
            if (!distance.isBlank())
                Text(
                    text = distance,
                    style = AppTypography.localTypography.current.smallParagraph
                )
        }
        Text(
            text = station.address,
            modifier = Modifier.padding(top = 4.dp),
            style = AppTypography.localTypography.current.smallParagraph
        )
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The services are held to a fixed height of 24 dp and keep the row's 8 dp spacing
            // from the spacer and the arrow.
            ServicesRow(modifier = Modifier.height(24.dp), services = station.services)
            // Pushes the arrow to the end of the row.
            Spacer(modifier = Modifier.weight(1f))
            ArrowIcon(contentColor = AppColorsLocal.current.iconTint)
        }
    }
}
