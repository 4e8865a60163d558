/*
 * Draws a horizontal progress indicator inside a BoxWithConstraints. It lays a track over the
 * whole box, then a bar whose width comes from the scope's maxWidth. Both colours are read from
 * the AppColorsLocal composition local, so they follow whatever theme provides it. The two Boxes
 * are emitted in order, so the bar paints over the track.
 */
package app.ui.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.AppColorsLocal

// Rounded track filling the box, with a rounded bar over widthFraction of the available width.
class BoxWithConstraintsContent(val widthFraction: Float) : @Composable (BoxWithConstraintsScope) -> Unit {

    @Composable
    override fun invoke(scope: BoxWithConstraintsScope) {
        val trackColor = AppColorsLocal.current.trackColor
        // A fixed 100px radius on every corner is far larger than a thin box's height, which gives
        // rounded ends.
        val trackCorner = CornerSize(100f)
        Box(
            Modifier.fillMaxSize().background(trackColor, RoundedCornerShape(trackCorner, trackCorner, trackCorner, trackCorner))
        )
        // Bar width is maxWidth times widthFraction; a maxWidth of 200 with fraction 0.25 gives
        // 50.
        val barModifier = Modifier.width(scope.maxWidth * widthFraction).fillMaxHeight()
        val indicatorColor = AppColorsLocal.current.indicatorColor
        val barCorner = CornerSize(100f)
        // With no alignment given, the bar sits at the top-start corner of the box, so it grows
        // from the start edge.
        Box(
            barModifier.background(indicatorColor, RoundedCornerShape(barCorner, barCorner, barCorner, barCorner))
        )
    }
}
