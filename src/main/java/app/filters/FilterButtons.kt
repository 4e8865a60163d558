/*
 * Supplies shared RowScope content lambdas for the filter screen's buttons: a close icon for
 * badges and the clear and apply labels. Each lambda reads theme values or string resources from
 * the composition, so it can only be invoked inside composable content that provides
 * AppColorsLocal and AppTypography.
 */
package app.filters

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.q8.mobileapp.R
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypography

object FilterButtons {
    /**
     * The icon has a null content description, so accessibility services treat it as decorative;
     * it is fixed at 24dp and tinted from the current theme.
     */
    val badgeCloseContent: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = AppColorsLocal.current.iconTint
        )
    }

    /**
     * Clear and apply share the bold medium paragraph style and differ only in their string
     * resource.
     */
    val clearButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.stations_filters_button_clear),
            style = AppTypography.current.mediumParagraphBold
        )
    }

    val applyButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.stations_filters_button_apply),
            style = AppTypography.current.mediumParagraphBold
        )
    }
}
