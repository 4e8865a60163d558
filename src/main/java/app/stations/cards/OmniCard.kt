/*
 * Fills a card with a centred loading indicator whose size comes from progress; the card frame is
 * the imported app.ui.content OmniCard.
 */
package app.stations.cards

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.content.LoadingIndicator
import app.ui.content.OmniCard

@Composable
fun OmniCard(
    modifier: Modifier = Modifier,
    progress: Float = 32f
) {
    // The trailing lambda cannot match this function's own parameters, so this call goes to the
    // imported OmniCard.
    OmniCard(
        modifier = modifier,
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // progress is used as a size in dp, not a fraction: the default 32f gives a 32.dp
            // indicator.
            LoadingIndicator(size = progress.dp)
        }
    }
}
