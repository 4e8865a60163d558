/*
 * Provides the search field's leading icon as a shared composable lambda.
 */
package app.stations.controls

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColorsLocal
import dk.q8.mobileapp.R

internal object SearchIconComposables {

    /**
     * The icon is decorative, with no content description. It is 16 dp, tinted with the theme's
     * icon colour, and inset 8 dp from the start edge.
     */
    val searchIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.map_search_icon),
            contentDescription = null,
            tint = AppColorsLocal.current.icon,
            modifier = Modifier
                .padding(start = 8.dp)
                .size(16.dp),
        )
    }
}
