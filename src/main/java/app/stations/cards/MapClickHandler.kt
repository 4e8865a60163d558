package app.stations.cards

import androidx.compose.foundation.interaction.MutableInteractionSource
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// A tap on the map is handled like a tap on the surrounding card.
class MapClickHandler(
    private val scope: CoroutineScope,
    private val state: MutableInteractionSource,
    private val onClick: () -> Unit
) : (LatLng) -> Unit {
    override fun invoke(it: LatLng) {
        // The tapped position is unused; each tap launches its own coroutine in the supplied scope
        // with this card's interaction source and click action.
        scope.launch { UnknownClosestStationRefresh(state, onClick) }
    }
}
