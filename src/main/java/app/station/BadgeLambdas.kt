/*
 * Defines two stored composable row-slot lambdas: a lone close icon, and a navigate icon followed
 * by its label. Both read theme colours and typography during composition, so they need a
 * composition that provides those locals.
 */
package app.station

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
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

object BadgeLambdas {
    /**
     * A null content description leaves the icon unlabelled for accessibility services, and its
     * tint follows the theme's icon colour.
     */
    val badgeContent: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = AppColorsLocal.current.icon,
        )
    }

    /**
     * Icon and label share the primary colour, and 8dp of start padding separates the text from
     * the 16x19dp icon.
     */
    val omniButtonContent: @Composable RowScope.() -> Unit = {
        val colors = AppColorsLocal.current
        Icon(
            painter = painterResource(R.drawable.station_details_navigate_icon),
            contentDescription = null,
            modifier = Modifier.size(width = 16.dp, height = 19.dp),
            tint = colors.primary,
        )

        val text = stringResource(R.string.stations_details_button_navigate)
        Text(
            text = text,
            modifier = Modifier.padding(start = 8.dp),
            color = colors.primary,
            style = AppTypography.localTypography.current.smallParagraph,
        )
    }
}
