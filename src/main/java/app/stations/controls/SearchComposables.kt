/*
 * Holds shared composable lambdas for the station search UI: the search field's placeholder text
 * and a divider that is shown with animated visibility.
 */
package app.stations.controls

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypography
import dk.q8.mobileapp.R

internal object SearchComposables {

    /**
     * Uses the theme's onSurface colour at 70% alpha so the placeholder reads as hint text.
     */
    val placeholderContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.stations_search_field_placeholder),
            color = AppColorsLocal.current.onSurface.copy(alpha = 0.7F),
            style = AppTypography.current.smallParagraph,
        )
    }

    /**
     * The Spacer fills its parent, so the divider's thickness and length come entirely from the
     * container it is placed in.
     */
    val dividerContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColorsLocal.current.divider)
        )
    }
}
