/*
 * Lays out station service icons in a row with 8.dp gaps, showing at most maxVisible of them and a
 * "+N" text for the rest.
 */
package app.stations.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.model.StationService
import androidx.compose.ui.unit.dp

@Composable
fun ServicesRow(
    modifier: Modifier = Modifier,
    services: List<StationService>,
    maxVisible: Int = 4
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // take keeps list order and returns every service when maxVisible is larger than the list;
        // a negative maxVisible makes take throw IllegalArgumentException.
        services.take(maxVisible).forEach { service ->
            ServiceIcon(
                painter = painterResource(service.icon),
                label = service.name
            )
        }

        // +N indicator
        if (maxVisible < services.size) {
            // With 6 services and maxVisible 4, four icons show and extra is 2, giving "+2"; the
            // value is recomputed whenever services or maxVisible change.
            val extra = remember(services, maxVisible) { services.size - maxVisible }
            Text(
                text = "+$extra",
                color = MaterialTheme.colors.onSurface
            )
        }
    }
}
