package app.stations.cards

import androidx.compose.foundation.interaction.MutableInteractionSource
import app.map.cluster.simulateCardClick

// Forwards a map tap to the card's click handling
internal suspend fun UnknownClosestStationRefresh(interactionSource: MutableInteractionSource, onClick: () -> Unit) {
	interactionSource.simulateCardClick(onClick)
}
