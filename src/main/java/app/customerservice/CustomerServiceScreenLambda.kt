/*
 * Keeps a modifier, back handler and URL callback so that calling Content from inside a
 * composition renders CustomerServiceScreen with them.
 */
package app.customerservice

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import message.ErrorMessage

/**
 * Renders CustomerServiceScreen again with the captured arguments.
 */
class CustomerServiceScreenLambda(
    val modifier: Modifier,
    val onBackClick: () -> Unit,
    val onOpenExternalUrl: (ErrorMessage) -> Unit,
) {

    @Composable
    fun Content() {
        CustomerServiceScreen.RenderScreen(
            modifier = modifier,
            onBackClick = onBackClick,
            onOpenExternalUrl = onOpenExternalUrl,
        )
    }
}
