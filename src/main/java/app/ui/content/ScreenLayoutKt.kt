package app.ui.content

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import me.onebone.toolbar.CollapsingToolbarScaffold
import me.onebone.toolbar.CollapsingToolbarScaffoldScope
import me.onebone.toolbar.CollapsingToolbarScaffoldState
import me.onebone.toolbar.CollapsingToolbarScope
import me.onebone.toolbar.ScrollStrategy
import me.onebone.toolbar.rememberCollapsingToolbarScaffoldState
import message.ErrorMessage
import app.ui.modifier.toolbarStyle
import app.ui.theme.AppColorsLocal
import androidx.compose.foundation.layout.statusBarsPadding
import app.ui.theme.LocalTypography

/**
 * Add a large spacer.
 * Automatically adds navigation bar height plus default spacing.
 */
@Composable
fun addLargeSpacer() {
    val navigationBars = WindowInsets.navigationBars
    val density = LocalDensity.current

    Spacer(
        modifier = Modifier.height(
            with(density) { navigationBars.getBottom(density).toDp() } + 32.dp
        )
    )
}

/**
 * Add a standard spacer.
 */
@Composable
fun addSpacer() {
    Spacer(
        modifier = Modifier.height(24.dp)
    )
}

/**
 * UiStatelessScreen is a composable function that creates a collapsing scaffold with a custom header content.
 *
 * @param modifier The modifier to be applied to the surface around the scaffold.
 * @param scaffoldState The state of the scaffold.
 * @param backgroundColor The background color of the scaffold.
 * @param headerContent The composable function for the header content.
 * @param mainContent The composable function for the main content.
 */
@Composable
fun UiStatelessScreen(
    modifier: Modifier,
    scaffoldState: CollapsingToolbarScaffoldState = rememberCollapsingToolbarScaffoldState(),
    backgroundColor: Color = AppColorsLocal.current.surface,
    headerContent: @Composable CollapsingToolbarScope.() -> Unit,
    mainContent: @Composable CollapsingToolbarScaffoldScope.() -> Unit
) {
    Surface(
        modifier = modifier,
        color = backgroundColor,
        contentColor = AppColorsLocal.current.onBackground
    ) {
        // With ExitUntilCollapsed the header shrinks to its collapsed height as the body scrolls.
        // It expands again only once the body is back at the top.
        CollapsingToolbarScaffold(
            modifier = Modifier,
            state = scaffoldState,
            scrollStrategy = ScrollStrategy.ExitUntilCollapsed,
            toolbarModifier = Modifier.toolbarStyle().statusBarsPadding(),
            toolbar = headerContent,
            body = mainContent
        )
    }
}

/**
 * TitledScreen is a composable function that creates a screen with a title and main content.
 *
 * @param modifier The modifier to be applied to the screen.
 * @param title The title of the screen.
 * @param onBackClick The callback to be invoked when the back button is clicked.
 * @param titleStyle The text style of the title.
 * @param subtitleStyle The text style of the subtitle.
 * @param backgroundColor The background color of the screen.
 * @param mainContent The main content of the screen.
 */
@Composable
fun TitledScreen(
    modifier: Modifier,
    title: ErrorMessage,
    onBackClick: () -> Unit,
    titleStyle: TextStyle = LocalTypography.current.displayTitle,
    subtitleStyle: TextStyle = LocalTypography.current.subtitle,
    backgroundColor: Color = AppColorsLocal.current.surface,
    mainContent: @Composable CollapsingToolbarScaffoldScope.() -> Unit
) {
    // This one state object goes to both the scaffold and the header. The header then reads the
    // same collapse progress the scaffold drives.
    val scaffoldState = rememberCollapsingToolbarScaffoldState()

    UiStatelessScreen(
        modifier = modifier,
        scaffoldState = scaffoldState,
        backgroundColor = backgroundColor,
        headerContent = {
            CollapsingHeader(
                title.text(),
                scaffoldState.toolbarState,
                onBackClick,
                titleStyle,
                subtitleStyle
            )
        },
        mainContent = mainContent
    )
}
