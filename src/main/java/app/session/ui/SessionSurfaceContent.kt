/*
 * Only the modifier is used by the Surface itself. The session, the padding, the close callback
 * and the expanded flag all pass unchanged to ProgressContent.
 */
package app.session.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.velmetro.VelmetroSession
import app.ui.theme.AppColorsLocal

/**
 * The session progress content on a surface in the theme's accent color.
 */
@Composable
internal fun SessionSurfaceContent(
    session: VelmetroSession,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    onClose: () -> Unit,
    expanded: Boolean = true,
) {
    Surface(
        modifier = modifier,
        color = AppColorsLocal.current.accent,
    ) {
        // expanded defaults to true, so callers that leave it out pass true on to ProgressContent.
        ProgressContent(
            session = session,
            contentPadding = contentPadding,
            onClose = onClose,
            expanded = expanded,
        )
    }
}
