/*
 * A bottom tab bar that follows the navigation back stack. It recomposes whenever the current
 * entry changes. The bar slides out to the right when the entry's full-screen argument is true and
 * slides back in when it is false. Each tab from TabDestination.allTabs becomes a
 * NavigationMenuItem. A tab counts as selected when its path matches a route in the current
 * destination's hierarchy. Tapping a tab that is not selected passes it to the navigation use
 * case, using a coroutine scope tied to this composable.
 */
package app.navigation4

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.PaddingValues
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.compose.currentBackStackEntryAsState
import app.navigation.usecase.NavigateUseCaseBase
import app.navigation2.DestinationArgs
import app.navigation2.TabDestination
import app.navigation3.dropOmniShadow
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypographyLocal
import usecase.invokeIn

@Composable
fun NavigationMenu(
    navigateToDestinationUseCase: NavigateUseCaseBase,
    navController: NavController,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(0.dp)
) {
    // This scope lives only as long as the menu is in composition. It is handed to invokeIn on
    // each tab click.
    val coroutineScope = rememberCoroutineScope()
    // Reading this state is what makes the menu recompose after every navigation. It is null
    // before the first entry exists.
    val backStackEntry by navController.currentBackStackEntryAsState()
    val destination = backStackEntry?.destination
    // The menu is hidden while a destination is shown full screen
    val isFullScreen = backStackEntry?.arguments?.getBoolean(DestinationArgs.fullScreenArg.name, false) ?: false
    // The two-argument form rounds only the top-start and top-end corners by 28dp, so the bottom
    // edge stays square.
    val navBarShape = RoundedCornerShape(28.dp, 28.dp)

    // Both offset lambdas return the full width, so the bar enters from the right edge and leaves
    // toward it. Both directions use the same medium-low stiffness spring.
    AnimatedVisibility(
        visible = !isFullScreen,
        enter = slideInHorizontally(
            animationSpec = spring(stiffness = Spring.StiffnessMediumLow, visibilityThreshold = IntOffset.VisibilityThreshold),
            initialOffsetX = { it }
        ),
        exit = slideOutHorizontally(
            animationSpec = spring(stiffness = Spring.StiffnessMediumLow, visibilityThreshold = IntOffset.VisibilityThreshold),
            targetOffsetX = { it }
        )
    ) {
        // The shadow comes before background and clip in the chain, so the clip does not cut it
        // off. IntrinsicSize.Min sets the box height from its content, which lets the Row's
        // fillMaxHeight resolve to a finite height.
        Box(
            modifier = modifier.dropOmniShadow(
                alpha = 0.06f,
                borderRadius = 28.dp
            ).background(AppColorsLocal.current.background, navBarShape)
                .clip(navBarShape)
                .height(IntrinsicSize.Min),
            contentAlignment = Alignment.TopStart
        ) {
            // The caller's bottom padding is applied inside the background. The bar's colour
            // therefore extends under that inset, while the items stay above it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(bottom = padding.calculateBottomPadding())
                    .background(AppColorsLocal.current.background),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                TabDestination.allTabs.forEach { tab ->
                    // A tab counts as selected when its route is anywhere in the current destination's hierarchy
                    val selected =
                        destination?.hierarchy?.any { it.route == tab.path } == true

                    // Each tab gets weight 1f and a fixed 70dp height, so the tabs share the width
                    // equally. clickable(!selected) turns off clicks on the current tab, so
                    // tapping it again does not navigate. The icon switches to selectedIconRes
                    // only for the selected tab.
                    NavigationMenuItem(
                        color = AppColorsLocal.current.onBackground,
                        modifier = Modifier.height(70.dp).weight(1f).clickable(!selected) {
                            navigateToDestinationUseCase.invokeIn(coroutineScope, tab)
                        },
                        icon = painterResource(if (selected) tab.selectedIconRes else tab.iconRes),
                        label = stringResource(tab.labelRes),
                    )
                }
            }
        }
    }
}

/**
 * Draws one tab: an icon above its label, centred, with a 4dp gap, both tinted the same colour.
 * The icon has a null content description, so the label text is the tab's only readable name. The
 * icon is sized 24 by 28dp rather than square.
 */
@Composable
fun NavigationMenuItem(
    icon: Painter,
    color: Color,
    label: String,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(24.dp, 28.dp),
                tint = color
            )
            Text(
                text = label,
                color = color,
                style = AppTypographyLocal.current.tinyParagraph
            )
        }
    }
}
