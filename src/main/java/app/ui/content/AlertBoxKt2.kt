/*
 * Draws a colored alert panel: an optional small triangular pointer sits above a rounded box
 * holding the caller's content. Pointer and box share one color, and the box squares its top-start
 * corner only while the pointer is shown, so the two shapes join.
 */
package app.ui.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColorsLocal

// Small triangular pointer shown above the box
private val dividerShape = GenericShape(AlertDividerDrawer)

/**
 * Defaults take the theme background and 16 dp padding; content runs in a BoxScope inside the
 * padded box.
 */
@Composable
fun AlertBox(
    modifier: Modifier = Modifier,
    color: Color = AppColorsLocal.current.background,
    showDivider: Boolean = true,
    verticalPadding: Dp = 16.dp,
    horizontalPadding: Dp = 16.dp,
    content: @Composable BoxScope.() -> Unit,
) {
    Column(modifier = modifier) {
        // The 14 by 8 dp pointer follows the path top-left, bottom-right, bottom-left, so its
        // vertical edge sits over the box's start edge.
        if (showDivider) {
            Box(
                Modifier
                    .size(
                        width = 14.dp,
                        height = 8.dp
                    )
                    .background(color, dividerShape)
            )
        }
        // With the pointer shown, topStart is 0 dp so that corner meets it; otherwise all four
        // corners are 16 dp.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(
                        color,
                        RoundedCornerShape(
                            topStart = if (showDivider) 0.dp else 16.dp,
                            topEnd = 16.dp,
                            bottomEnd = 16.dp,
                            bottomStart = 16.dp
                        )
                    )
        ) {
            // Padding sits inside the colored background, so color reaches the panel edges while
            // content is inset.
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = horizontalPadding,
                            vertical = verticalPadding
                        ),
                content = content
            )
        }
    }
}
