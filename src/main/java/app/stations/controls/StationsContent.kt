/*
 * Compose content lambda for a box-with-constraints scope that renders the station list. On each
 * call the change bits decide whether to skip; otherwise the list is emitted, and
 * StationsListContent builds its items from the captured stations, location, click callback and
 * filterVersion.
 */
package app.stations.controls

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.Station
import app.ui.gestures.ListFlingBehavior
import app.ui.lists.LazyLists
import app.ui.lists.ListScrollState
import com.google.android.gms.maps.model.LatLng
import kotlin.jvm.internal.Lambda

class StationsContent(
    val sheetState: ListScrollState,
    val stationIcon: ListFlingBehavior,
    val stations: List<Station>,
    val userLatLng: LatLng,
    val onStationClick: (Station) -> Unit,
    val filterVersion: Int
) : Lambda<Unit>(3), (BoxWithConstraintsScope, Composer, Int) -> Unit {

    override fun invoke(boxScope: BoxWithConstraintsScope, composer: Composer, changed: Int) {

        var changed = changed
        // When the caller left this parameter's bits unset, the composer is asked directly. For
        // example, with changed = 0 a different scope sets changed to 4, and the same scope sets
        // it to 2.
        if ((changed and 14) == 0) {
            changed = changed or if (composer.changed(boxScope)) 4 else 2
        }

        // The body is skipped only when the masked bits equal 18 and the composer is skipping.
        // With changed = 18 and skipping true, nothing is redrawn; a value such as 4, from a new
        // scope, leads to the list being emitted again.
        if ((changed and 91) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The list fills the box, with 16 dp horizontal padding and 8 dp gaps between items.
            // It scrolls with sheetState and flings with stationIcon.
            LazyLists.column(
                Modifier.fillMaxSize(),
                sheetState,
                PaddingValues(horizontal = 16.dp),
                false,
                Arrangement.spacedBy(8.dp),
                null,
                stationIcon,
                false,
                StationsListContent(
                    stations,
                    boxScope,
                    userLatLng,
                    onStationClick,
                    filterVersion),
                composer, 0x6186, 0xa8
            )
        }
    }
}
