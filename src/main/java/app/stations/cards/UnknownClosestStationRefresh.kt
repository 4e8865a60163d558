package app.stations.cards

import androidx.compose.foundation.interaction.MutableInteractionSource
import maputils.simulateCardClick

// Forwards a map tap to the card's click handling
internal suspend fun UnknownClosestStationRefresh(interactionSource: MutableInteractionSource, onClick: () -> Unit) {
	simulateCardClick(interactionSource, onClick)
}
