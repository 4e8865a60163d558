/*
 * Draws either the full-screen remote app or the navigation host, chosen by isVisible, with an
 * animated switch between them. A message dialog is drawn on top and is driven by stateHolder.
 * When the dialog is dismissed, the held message is handed to source within scope.
 */
package app.navigation3

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.ui.content.MessageDialog
import config.AppConfig
import core.invokeIn
import kotlinx.coroutines.CoroutineScope
import app.message.DismissibleMessage
import messaging.NavigateCreator
import navigation.DestinationUseCase
import navigation.NavigateUseCase
import remote.RemoteApp
import strings.resolveText

class OmniAppContent(
    private val theme: PaddingValues,
    private val isVisible: MutableState<Boolean>,
    private val navController: NavHostController,
    private val config: AppConfig,
    private val navHandler: NavigateUseCase,
    private val backAction: DestinationUseCase,
    private val title: String,
    private val stateHolder: MutableState<DismissibleMessage?>,
    private val source: NavigateCreator,
    private val scope: CoroutineScope,
) {
    @Composable
    operator fun invoke() {
        AnimatedContent(targetState = isVisible.value) {
            if (it) {
                RemoteApp(Modifier.fillMaxSize(), theme)
            } else {
                AppNavHost(theme, navController, config, navHandler, backAction, title)
            }
        }

        // The top padding stacks 16dp on the inset from theme, so a 24dp inset gives 40dp.
        val modifier = Modifier.padding(start = 16.dp, top = theme.calculateTopPadding() + 16.dp, end = 16.dp)
        // The dialog shows whenever a message is held and hides when the state is null.
        val visible = stateHolder.value != null
        // When no message is held, the text is null and the dialog falls back to an empty string.
        val text = stateHolder.value?.text?.let { resolveText(it) }

        MessageDialog(
            visible = visible,
            text = text ?: "",
            modifier = modifier,
            onDismiss = { stateHolder.value?.let { source.invokeIn(scope, it) } },
        )
    }
}
