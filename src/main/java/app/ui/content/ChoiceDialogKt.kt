/*
 * Shows a modal dialog for the first idle UI state among those passed in, with that state's title
 * as centred white text above a loading indicator. When no state is idle, nothing is shown.
 */
package app.ui.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.graphics.Color
import message.ErrorMessage
import uistate.UiState

@Composable
fun ChoiceDialog(
    state1: UiState<*>,
    vararg states: UiState<*>,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // state1 is checked before states, and states are checked in order. For example, if state1 is
    // not idle and states holds two idle states, the first of those supplies the title. With no
    // idle state the function returns early and no Dialog is composed.
    val status =
        (state1 as? UiState.IdleState<*>)
            ?: states.firstNotNullOfOrNull { it as? UiState.IdleState<*> }
            ?: return

    // The title may be null. In that case the dialog shows only the loading indicator.
    val cause: ErrorMessage? = status.title

    Dialog(
        onDismissRequest = onDismissRequest,
    ) {
        // The caller's modifier goes on the outer Box, not on the padded Column.
        Box(modifier = modifier) {
            Column(
                verticalArrangement = Arrangement.spacedBy(32.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.padding(horizontal = 32.dp, vertical = 16.dp),
            ) {
                if (cause != null) {
                    Text(
                        text = cause.asString(),
                        color = Color.White,
                        textAlign = TextAlign.Center,
                    )
                }

                LoadingIndicator()
            }
        }
    }
}
