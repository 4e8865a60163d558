/*
 * Supplies the row content for the call button: a 16dp call icon and its localised label, spaced
 * 8dp apart.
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
import app.ui.theme.AppTypography

object CallButtonLambdas {
    /**
     * Neither the icon nor the text sets a colour, so both take the content colour of the
     * enclosing button; PhoneNumberMenu passes this lambda to its button.
     */
    val callButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(R.drawable.station_details_call_icon),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )

        val text = stringResource(R.string.stations_details_button_call)
        Text(
            text,
            modifier = Modifier.padding(start = 8.dp),
            style = AppTypography.localTypography.current.smallParagraph,
        )
    }
}
