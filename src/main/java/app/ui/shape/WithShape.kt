package app.ui.shape

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

/** Cuts the element, and what is drawn after, to [shape]. */
fun Modifier.withShape(shape: Shape): Modifier = clip(shape)
