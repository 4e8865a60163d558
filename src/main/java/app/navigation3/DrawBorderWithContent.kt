/*
 * Draws a component's content and then a border over it, as a function of ContentDrawScope.
 * Without a stroke only the content is drawn. With both an outline and a clip path, the border is
 * stroked inside the clip and a hairline dashed outline follows on top. Each of those takes a
 * round-rect route when the outline is a simple rounded rect and a path route otherwise. Without
 * the outline or the clip path, a plain rectangle border is stroked inside the bounds.
 */
package app.navigation3

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSimple
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.unit.Dp

class DrawBorderWithContent(
    private val stroke: Stroke?,
    private val outline: Outline?,
    private val clip: Path?,
    private val brush: Brush,
    private val inset: Float,
    private val borderPath: Path?,
    private val shapeOutline: Outline,
    private val dashLength: Dp,
    private val gapLength: Dp,
) : (ContentDrawScope) -> Unit {

    override fun invoke(contentDrawScope: ContentDrawScope) {
        with(contentDrawScope) {

            // Content goes first, so every border stroke lands on top of it.
            drawContent()

            // A null stroke ends drawing here, leaving just the content.
            val stroke = stroke ?: return
            val outline = outline
            val clip = clip
            // Local copies let the nullable properties be smart-cast. If either the outline or the
            // clip path is null, the rectangle branch below runs instead.
            if (outline != null && clip != null) {
                // A simple rounded rect can be drawn directly instead of through its path.
                val isSimpleRoundRect = outline is Outline.Rounded && outline.roundRect.isSimple

                withTransform({
                    clipPath(clip)
                    if (isSimpleRoundRect) {
                        // The inset shift applies only to the round-rect route; the border path is
                        // drawn at its own coordinates.
                        translate(inset, inset)
                    }
                }) {
                    if (isSimpleRoundRect) {
                        // isSimple means all corners share one radius, so the top-left radius
                        // stands for every corner.
                        val roundRect = (outline as Outline.Rounded).roundRect
                        drawRoundRect(
                            brush = brush,
                            topLeft = Offset(roundRect.left, roundRect.top),
                            size = Size(roundRect.width, roundRect.height),
                            cornerRadius = roundRect.topLeftCornerRadius,
                            style = stroke
                        )
                    } else {
                        // A null border path draws no border in this route, but the dashed outline
                        // below still runs.
                        borderPath?.let { drawPath(it, brush, style = stroke) }
                    }
                }

                // Dashed outline on top of the border, limited to the drawing bounds.
                clipRect(0f, 0f, size.width, size.height) {
                    if (isSimpleRoundRect) {
                        // This dashed rect comes from shapeOutline rather than outline and gets no
                        // inset shift. A stroke width of 0 draws a hairline, and the dash array
                        // alternates dashLength and then gapLength in pixels, starting at phase 0.
                        val roundRect = (shapeOutline as Outline.Rounded).roundRect
                        drawRoundRect(
                            brush = brush,
                            topLeft = Offset(roundRect.left, roundRect.top),
                            size = Size(roundRect.width, roundRect.height),
                            cornerRadius = roundRect.topLeftCornerRadius,
                            style = Stroke(
                                width = 0f,
                                pathEffect = PathEffect.dashPathEffect(
                                    floatArrayOf(dashLength.toPx(), gapLength.toPx()),
                                    0f
                                )
                            )
                        )
                    } else {
                        // In the path route the dashed outline follows the clip path itself.
                        drawPath(
                            clip,
                            brush,
                            style = Stroke(
                                width = 0f,
                                pathEffect = PathEffect.dashPathEffect(
                                    floatArrayOf(dashLength.toPx(), gapLength.toPx()),
                                    0f
                                )
                            )
                        )
                    }
                }
            } else {
                // Keep the stroke inside the bounds by insetting it by half its width.
                val strokeWidth = stroke.width
                // For example, a 4px stroke on a 100x50 area gives topLeft (2, 2) and size 96x46,
                // so the outer edge of the stroke meets the bounds at 0 and 100.
                val halfStroke = strokeWidth / 2
                drawRect(
                    brush = brush,
                    topLeft = Offset(halfStroke, halfStroke),
                    size = Size(size.width - strokeWidth, size.height - strokeWidth),
                    style = stroke
                )
            }
        }
    }
}
