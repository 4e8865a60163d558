/*
 * Button labels for the rating sheet, kept as composable lambdas in an object so RatingContent's
 * buttons reuse the same instances.
 */
package app.rating2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme.LocalAppColors
import dk.q8.mobileapp.R

object RatingComposables {
    val primaryButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.app_rating_rate_app_button_rate_app),
        )
    }

    /**
     * The cancel label takes the theme's onSecondaryContainer color, the same tint as the close
     * icon.
     */
    val outlineButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.app_rating_rate_app_button_cancel),
            color = LocalAppColors.current.onSecondaryContainer,
        )
    }
}
