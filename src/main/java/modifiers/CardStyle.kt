package modifiers

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp

/**
 * The raised look of the home cards: a light shadow around rounded corners.
 */
fun Modifier.cardStyle(): Modifier = shadow(elevation = 2.dp, shape = RoundedCornerShape(16.dp))
