/*
 * Precomputes, inside a cached draw scope, the dashed stroke and helper shapes for a border that
 * follows [shape], then hands them to a content-drawing step. A rectangular outline gets only a
 * dash stroke at the border width. Any other outline gets a stroke 20% wider, a shrunken cutout
 * outline, the border path and, for some cutouts, a shifted cutout path. All of this work happens
 * before onDrawWithContent, so repeated draws reuse it until the cache is rebuilt.
 */
package app.navigation3

import android.graphics.DashPathEffect
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSimple
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.toComposePathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref

/**
 * Builds the cached stroke, paths and cutout needed to draw a dashed border along [shape].
 */
class DashedBorderDrawer(
    val shape: Shape,
    val width: Dp,
    val dashLength: Dp,
    val dashGap: Dp,
    val brush: Brush,
) : (CacheDrawScope) -> DrawResult {
    override fun invoke(drawWithCache: CacheDrawScope): DrawResult {
        val outline = shape.createOutline(
            drawWithCache.size,
            drawWithCache.layoutDirection,
            drawWithCache,
        )
        // A zero width still produces a one-pixel stroke. Otherwise dp are scaled by density, so
        // 2.dp at density 3 gives 6px. A negative width gives a negative value, and then nothing
        // is built below.
        val widthPixels = if (width == 0.dp) {
            1f
        } else {
            width.value * drawWithCache.density
        }

        // These holders start as null or 0f and keep that value for every branch that skips them.
        // All of them are passed to the draw step regardless.
        val cutoutOutline = Ref.ObjectRef<Outline?>()
        val borderStroke = Ref.ObjectRef<Stroke?>()
        val borderPath = Ref.ObjectRef<Path?>()
        val cutoutSize = Ref.FloatRef()
        val cutoutPath = Ref.ObjectRef<Path?>()
        // An empty size or a non-positive pixel width leaves every holder empty, and the outline
        // is still passed on.
        if (widthPixels > 0f && drawWithCache.size.minDimension > 0f) {
            // Dash intervals are on and off lengths in pixels with phase 0, so a 4.dp dash and a
            // 2.dp gap at density 2 give [8, 4].
            if (outline is Outline.Rectangle) {
                borderStroke.element = Stroke(
                    width = widthPixels,
                    pathEffect = DashPathEffect(
                        floatArrayOf(
                            drawWithCache.density * dashLength.value,
                            drawWithCache.density * dashGap.value,
                        ),
                        0f,
                    ).toComposePathEffect(),
                )
            } else {
                val strokeWidth = widthPixels * 1.2f
                // The stroke is wider than the border, so the inner cutout is inset by the overlap
                cutoutSize.element = widthPixels - strokeWidth / 2
                // Example: widthPixels 6 gives strokeWidth 7.2 and cutoutSize 6 - 3.6 = 2.4, so
                // the cutout outline is 4.8px smaller in both width and height.
                cutoutOutline.element = shape.createOutline(
                    Size(
                        drawWithCache.size.width - cutoutSize.element * 2,
                        drawWithCache.size.height - cutoutSize.element * 2,
                    ),
                    drawWithCache.layoutDirection,
                    drawWithCache,
                )
                borderStroke.element = Stroke(
                    width = strokeWidth,
                    pathEffect = DashPathEffect(
                        floatArrayOf(
                            drawWithCache.density * dashLength.value,
                            drawWithCache.density * dashGap.value,
                        ),
                        0f,
                    ).toComposePathEffect(),
                )
                // A rounded outline is rebuilt as a path from its round rect, and a generic
                // outline reuses its own path object.
                borderPath.element = when (outline) {
                    is Outline.Rounded -> Path().apply {
                        addRoundRect(outline.roundRect)
                    }
                    is Outline.Generic -> outline.path
                    else -> null
                }
                val cutout = cutoutOutline.element
                // The cutout outline was created at the origin, so its path is shifted by
                // cutoutSize on both axes to sit inside the full bounds. A simple rounded cutout,
                // whose corners all share one radius, gets no path here.
                cutoutPath.element = if (cutout is Outline.Rounded && !cutout.roundRect.isSimple) {
                    Path().apply {
                        addRoundRect(cutout.roundRect)
                        translate(Offset(cutoutSize.element, cutoutSize.element))
                    }
                } else if (cutout is Outline.Generic) {
                    Path().apply {
                        addPath(cutout.path, Offset(cutoutSize.element, cutoutSize.element))
                    }
                } else {
                    null
                }
            }
        }

        // The draw block receives every holder, the unshrunk outline and the raw dash dimensions
        // in dp. onDrawWithContent registers it as the drawing step for this cache pass.
        return drawWithCache.onDrawWithContent(
            DrawBorderWithContent(
                borderStroke.element,
                cutoutOutline.element,
                borderPath.element,
                brush,
                cutoutSize.element,
                cutoutPath.element,
                outline,
                dashLength,
                dashGap,
            )
        )
    }
}
