/*
 * Draws the loading body of the closest-station card as a centred spinner.
 */
package app.home.station

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.content.LoadingIndicator

/**
 * Being a BoxScope extension, it can only be called inside a Box content block, such as the
 * OmniCard content lambda.
 */
@Composable
internal fun BoxScope.OmniCardContent() {
    // The 16 dp padding keeps the spinner off the card edges, and fillMaxWidth lets Center align
    // it horizontally.
    Box(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        LoadingIndicator()
    }
}
