/*
 * Full-screen prompt for an unsupported app version: the entry composable sets up system bars,
 * theme and a fade container, then AnimatedUpgradeContent and ForceUpgradeContent lead to the
 * stateless ForceUpgradeScreen layout. The only interaction is the update button, whose click runs
 * OpenPlayStoreAction in a coroutine scope remembered here. unitFlowUseCase defaults to Koin
 * injection, so callers and previews can pass their own.
 */
package app.maintenance2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.content.TextButton
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.util.AppUtils
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import dk.q8.mobileapp.R
import androidx.compose.ui.graphics.Color
import org.koin.compose.koinInject
import usecase.UnitFlowUseCase

@Composable
fun UnsupportedAppVersionScreen(
    modifier: Modifier = Modifier,
    scaffoldPadding: PaddingValues = PaddingValues(0.dp),
    unitFlowUseCase: UnitFlowUseCase = koinInject(),
) {
    val systemUiController = rememberSystemUiController()
    // Dark system bar icons are requested only when AppUtils reports a light theme.
    val useDarkIcons = !AppUtils.isDarkTheme()
    val context = LocalContext.current
    // The scope follows this composition, so a launch started by the update button is cancelled
    // when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Keyed on the controller and the icon choice, so the bars are recoloured when the theme flips
    // and not on every recomposition.
    LaunchedEffect(systemUiController, useDarkIcons) {
        systemUiController.setSystemBarsColor(color = Color.Transparent, darkIcons = useDarkIcons)
    }

    AppTheme {
        // visible is constant true here, and the block gives AnimatedUpgradeContent the
        // AnimatedVisibilityScope it needs as its receiver.
        AnimatedVisibility(
            visible = true,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            AnimatedUpgradeContent(modifier, scaffoldPadding, coroutineScope, context, unitFlowUseCase)
        }
    }
}

@Composable
fun ForceUpgradeScreen(
    onUpdateClick: () -> Unit,
    modifier: Modifier = Modifier,
    scaffoldPadding: PaddingValues = PaddingValues(0.dp),
) {
    // Only the scaffold's top and bottom insets are used, and horizontal padding is a fixed 64 dp
    // on each side, so on a 360 dp wide screen the column gets 232 dp.
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(
                start = 64.dp,
                top = scaffoldPadding.calculateTopPadding(),
                end = 64.dp,
                bottom = scaffoldPadding.calculateBottomPadding()
            )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The logo is decorative, so it has no content description.
            Image(
                painter = painterResource(R.drawable.maintenance_logo_image_branded),
                contentDescription = null
            )
            Text(
                text = stringResource(R.string.force_upgrade_title),
                modifier = Modifier.padding(vertical = 32.dp),
                color = AppColorsLocal.current.primaryText,
                textAlign = TextAlign.Center,
                style = AppTypography.current.title
            )
            TextButton(
                onClick = onUpdateClick,
                modifier = Modifier
                    .height(56.dp)
                    .width(200.dp)
            ) {
                Text(text = stringResource(R.string.force_upgrade_button))
            }
        }
    }
}
