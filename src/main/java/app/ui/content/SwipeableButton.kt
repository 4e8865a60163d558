/*
 * Builds a themed rounded container that sets a default text color for its content. It draws a
 * border only while enabled. It becomes clickable only when a confirmation callback is given.
 */
package app.ui.content

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * The enabled flag controls only the border, while clickability depends solely on whether
 * onConfirmed is non-null.
 */
@Composable
fun SwipeableButton(
    modifier: Modifier = Modifier,
    containerColor: Color = app.ui.theme.AppColorsLocal.current.buttonBackground,
    contentColor: Color = app.ui.theme.AppColorsLocal.current.buttonContent,
    enabled: Boolean = true,
    onConfirmed: (() -> Unit)? = null,
    content: @Composable BoxScope.() -> Unit
) {
    // Merges contentColor into the current text style, so Text inside content uses it unless it
    // sets its own color.
    ProvideTextStyle(TextStyle(color = contentColor)) {
        // Modifiers apply in order: caller's modifier, optional border, clip, background, then
        // click handling, so the ripple stays within the medium shape. composed lets the border
        // read theme locals, and remember keyed on onConfirmed keeps one click lambda until the
        // callback changes.
        Box(
            modifier = modifier
                .composed {
                    // The border is only drawn while enabled
                    if (enabled) {
                        border(
                            1.dp,
                            app.ui.theme.AppColorsLocal.current.buttonBorder,
                            MaterialTheme.shapes.medium
                        )
                    } else {
                        // Returning the receiver leaves the modifier chain unchanged when
                        // disabled.
                        this
                    }
                }
                .clip(MaterialTheme.shapes.medium)
                .background(containerColor, MaterialTheme.shapes.medium)
                .clickable(
                    enabled = onConfirmed != null,
                    onClick = remember(onConfirmed) {
                        { onConfirmed?.invoke() }
                    }
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Content runs in the Box's scope, aligned top-start unless it positions itself.
            content()
        }
    }
}
