/*
 * Shows an informational notice with an icon beside styled text inside an AlertBox, which gets the
 * caller's modifier and background colour.
 */
package app.ui.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypographyLocal
import dk.q8.mobileapp.R

@Composable
fun InfoAlertBox(
    infoText: AnnotatedString,
    modifier: Modifier = Modifier,
    iconRes: Int = R.drawable.ic_alert_info,
    textColor: Color = AppColorsLocal.current.primary,
    backgroundColor: Color = AppColorsLocal.current.primaryContainer
) {
    // The caller's modifier goes on the AlertBox, and the inner Row only fills its width.
    AlertBox(modifier, backgroundColor, false) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The tint is always the theme's primary colour, so passing a different textColor
            // leaves the icon unchanged.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                tint = AppColorsLocal.current.primary
            )
            // The Row aligns children to the top by default, so the 1dp top padding lowers the
            // text slightly against the icon.
            Text(
                text = infoText,
                modifier = Modifier.padding(top = 1.dp),
                color = textColor,
                style = AppTypographyLocal.current.body
            )
        }
    }
}
