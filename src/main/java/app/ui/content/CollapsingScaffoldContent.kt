package app.ui.content

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import me.onebone.toolbar.CollapsingToolbarScaffoldScope
import uistate.UiState

/** The scaffold body: the state's content over the whole body, the loaded value by [bodyContent]. */
@Composable
fun <T> CollapsingToolbarScaffoldScope.CollapsingScaffoldContent(
    state: UiState<T>,
    content: @Composable (UiState.Empty<T>) -> Unit,
    bodyContent: @Composable CollapsingToolbarScaffoldScope.(T) -> Unit
) {
    UiStateContent(
        state,
        Modifier.fillMaxSize(),
        false,
        emptyContent = content,
    ) { bodyContent(it) }
}
