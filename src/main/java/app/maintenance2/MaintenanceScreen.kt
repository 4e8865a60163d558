/*
 * Shows a full-screen maintenance notice. MaintenanceScreen makes the system bars transparent,
 * wraps everything in OmniTheme and a white Surface, and passes the insets on to
 * MaintenanceContent. MaintenanceContent centers a logo, a title and a subtitle, and takes its
 * colors and text styles from the composition locals in scope.
 */
package app.maintenance2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import dk.q8.mobileapp.R
import app.ui.theme.LocalAppColors
import app.ui.theme.LocalTypography as LocalOmniTypography
import app.ui.theme.AppTheme as OmniTheme

@Composable
fun MaintenanceScreen(
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(0.dp),
) {
    // True when the system is in light mode, so the bars get dark icons on a light system and
    // light icons on a dark one.
    val darkTheme = !isSystemInDarkTheme()
    val systemUiController = rememberSystemUiController()

    // Transparent system bars whose icons contrast with the current theme.
    LaunchedEffect(systemUiController, darkTheme) {
        // The effect is keyed on both values, so it reruns and applies the bars again when the
        // system theme flips.
        systemUiController.setSystemBarsColor(color = Color.Transparent, darkIcons = darkTheme)
    }

    OmniTheme {
        AnimatedVisibility(visible = true, enter = fadeIn(), exit = fadeOut()) {
            Surface(modifier = modifier.fillMaxSize(), color = Color.White) {
                MaintenanceContent(padding = padding)
            }
        }
    }
}

@Composable
fun MaintenanceContent(
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(0.dp),
) {
    // Only top and bottom come from padding, while start and end are fixed at 64dp, so any
    // horizontal insets passed in are ignored.
    Box(
        modifier =
            modifier
                .fillMaxSize()
                .padding(
                    start = 64.dp,
                    top = padding.calculateTopPadding(),
                    end = 64.dp,
                    bottom = padding.calculateBottomPadding(),
                ),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null contentDescription leaves the logo out of accessibility services, so it is
            // treated as decorative.
            Image(
                painter = painterResource(R.drawable.maintenance_logo_image_branded),
                contentDescription = null,
            )
            // Colors and styles are read from composition locals, so they come from the nearest
            // enclosing provider, and a call from outside MaintenanceScreen gets whatever provider
            // surrounds that call.
            Text(
                stringResource(R.string.maintenance_title),
                modifier = Modifier.padding(top = 32.dp, bottom = 12.dp),
                color = LocalAppColors.current.textPrimary,
                style = LocalOmniTypography.current.title,
                textAlign = TextAlign.Center,
            )
            Text(
                stringResource(R.string.maintenance_subtitle),
                color = LocalAppColors.current.textSecondary,
                style = LocalOmniTypography.current.body,
                textAlign = TextAlign.Center,
            )
        }
    }
}
