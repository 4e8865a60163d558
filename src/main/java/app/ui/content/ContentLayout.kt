package app.ui.content

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A 5dp high rounded track with a bar over [widthFraction] of its width. */
@Composable
fun ProgressBar(widthFraction: Float, modifier: Modifier = Modifier) {
    BoxWithConstraints(modifier.height(5.dp)) {
        BoxWithConstraintsContent(widthFraction)(this)
    }
}
