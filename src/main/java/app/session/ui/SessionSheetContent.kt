/*
 * Exposes the session sheet body as a public composable. It forwards the session state, the
 * expanded flag, the close callback, the modifier and the padding to ScreenContent unchanged.
 */
package app.session.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import uistate.UiState
import app.velmetro.VelmetroSession

@Composable
fun SessionSheetContent(
    sessionState: UiState<VelmetroSession>,
    expanded: Boolean,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues()
) {
    ScreenContent(
        contentPadding = contentPadding,
        modifier = modifier,
        sessionState = sessionState,
        expanded = expanded,
        onClose = onClose,
    )
}
