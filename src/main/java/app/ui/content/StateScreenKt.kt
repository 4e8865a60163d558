/*
 * Builds screens with a collapsing toolbar above content that is picked from a UiState.
 * ScreenWithHeader wraps a CollapsingToolbarScaffold in a Surface and passes the state and both
 * content slots to CollapsingScaffoldContent. ScreenWithTitle builds on it by supplying a
 * CollapsingHeader as the toolbar. It hands that header the same scaffold state the scaffold uses,
 * so the title styling follows the toolbar's collapse.
 */
package app.ui.content

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.ui.theme.AppColorsLocal
import app.ui.theme.OmniTypography
import app.ui.modifier.toolbarStyle
import message.ErrorMessage
import me.onebone.toolbar.CollapsingToolbarScaffold
import me.onebone.toolbar.CollapsingToolbarScaffoldScope
import me.onebone.toolbar.CollapsingToolbarScaffoldState
import me.onebone.toolbar.CollapsingToolbarScope
import me.onebone.toolbar.ScrollStrategy
import me.onebone.toolbar.rememberCollapsingToolbarScaffoldState
import uistate.UiState

/**
 * Unlike ScreenWithTitle, the empty slot defaults to emptyStatePreviewLambda and modifier has no
 * default. A caller can pass its own scaffoldState to read or drive the toolbar from outside.
 */
@Composable
fun <T> ScreenWithHeader(
    state: UiState<T>,
    modifier: Modifier,
    scaffoldState: CollapsingToolbarScaffoldState = rememberCollapsingToolbarScaffoldState(),
    containerColor: Color = AppColorsLocal.current.background,
    headerContent: @Composable CollapsingToolbarScope.() -> Unit,
    emptyContent: @Composable (UiState.Empty<T>) -> Unit = emptyStatePreviewLambda,
    mainContent: @Composable CollapsingToolbarScaffoldScope.(T) -> Unit
) {
    // Setting contentColor to onBackground gives text and icons inside the screen that colour
    // unless they override it.
    Surface(
        modifier = modifier,
        color = containerColor,
        contentColor = AppColorsLocal.current.onBackground
    ) {
        // With ExitUntilCollapsed, scrolling the body first shrinks the toolbar to its collapsed
        // height. statusBarsPadding keeps the toolbar clear of the status bar.
        CollapsingToolbarScaffold(
            modifier = Modifier.fillMaxSize(),
            state = scaffoldState,
            scrollStrategy = ScrollStrategy.ExitUntilCollapsed,
            toolbarModifier = Modifier.toolbarStyle().statusBarsPadding(),
            toolbar = headerContent
        ) {
            CollapsingScaffoldContent(state, emptyContent, mainContent)
        }
    }
}

@Composable
fun <T> ScreenWithTitle(
    state: UiState<T>,
    onBackClick: () -> Unit,
    title: ErrorMessage,
    modifier: Modifier = Modifier,
    titleStyle: TextStyle = OmniTypography.current.h1,
    subtitleStyle: TextStyle = OmniTypography.current.h4,
    containerColor: Color = AppColorsLocal.current.background,
    emptyContent: @Composable (UiState.Empty<T>) -> Unit = emptyStateLambda,
    mainContent: @Composable (T) -> Unit
) {
    // The state is remembered here so that one instance goes both to the scaffold and to the
    // header's toolbarState. Two separate states would leave the header unaware of the scroll.
    val scaffoldState = rememberCollapsingToolbarScaffoldState()
    // title.text() is resolved inside the header during composition. The header switches between
    // titleStyle when expanded and subtitleStyle when collapsed. mainContent is wrapped so the
    // caller's content runs without the scaffold scope as receiver.
    ScreenWithHeader(
        state = state,
        modifier = modifier,
        scaffoldState = scaffoldState,
        containerColor = containerColor,
        headerContent = {
            val titleText = title.text()
            CollapsingHeader(
                label = titleText,
                state = scaffoldState.toolbarState,
                onBackClick = onBackClick,
                textStyleExpanded = titleStyle,
                textStyleCollapsed = subtitleStyle
            )
        },
        emptyContent = emptyContent,
        mainContent = { item -> mainContent(item) }
    )
}
