/*
 * Composes the fuelling session sheet. ScreenContent leaves the session state to UiStateContent
 * and passes the session it supplies on to SessionSurfaceContent, along with the padding, the
 * close callback and the expanded flag. ProgressContent stacks a white close button, a title
 * naming the session's pump and a subtitle in one column. It adds the progress animation only when
 * expanded is true.
 */
package app.session.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.content.CloseButton
import app.ui.content.UiStateContent
import app.ui.theme.LocalTypography
import app.velmetro.VelmetroSession
import dk.q8.mobileapp.R
import uistate.UiState

/** The session sheet: the running session on its accent surface once it has loaded. */
@Composable
internal fun ScreenContent(
    sessionState: UiState<VelmetroSession>,
    expanded: Boolean,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    // The lambda receives an already unwrapped VelmetroSession, so SessionSurfaceContent never
    // handles the other UiState cases itself.
    UiStateContent(state = sessionState, modifier = modifier) { session ->
        SessionSurfaceContent(session, modifier, contentPadding, onClose, expanded)
    }
}

/** The pump being fuelled and what to do; expanded, the progress animation shows under it. */
@Composable
internal fun ProgressContent(
    session: VelmetroSession,
    contentPadding: PaddingValues,
    onClose: () -> Unit,
    expanded: Boolean,
) {
    // The caller's contentPadding is applied first and 32 dp on each side is added inside it, so
    // the side insets stack on whatever the sheet passes in.
    Column(Modifier.fillMaxWidth().padding(contentPadding).padding(horizontal = 32.dp)) {
        // Pushed to the end edge of the column, drawn without a background and tinted white to
        // match the white text below it.
        CloseButton(onClick = onClose, modifier = Modifier.align(Alignment.End), showBackground = false, tint = Color.White)
        // session.pump fills the format argument of the title string.
        Text(stringResource(R.string.fuel_transaction_progress_title, session.pump), color = Color.White, style = LocalTypography.current.h2)
        Text(stringResource(R.string.fuel_transaction_progress_subtitle), color = Color.White, style = LocalTypography.current.mediumParagraph)
        if (expanded) {
            // A fixed 200 dp tall, full-width column holds the animation, so expanding the sheet
            // adds exactly that height.
            Column(Modifier.fillMaxWidth().height(200.dp)) { ProgressAnimation() }
        }
    }
}
