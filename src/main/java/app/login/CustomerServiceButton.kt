/*
 * Draws a pill-shaped customer service button with a headset icon followed by a text label, styled
 * from the current app colors and typography.
 */
package app.login

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypography
import dk.q8.mobileapp.R

@Composable
fun CustomerServiceButton(
    modifier: Modifier = Modifier,
    textRes: Int = R.string.profile_button_customer_service,
    onClick: (() -> Unit)? = null,
) {
    val colors = AppColorsLocal.current
    val typography = AppTypography.current
    val shape = CircleShape
    Row(
        modifier = modifier
            .background(colors.background, shape)
            .border(1.dp, colors.border, shape)
            .clip(shape)
            .clickable(enabled = onClick != null, onClick = { onClick?.invoke() })
            .padding(horizontal = 32.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description because the text label beside it already names the
        // action.
        Icon(
            painter = painterResource(R.drawable.ic_customer_service_headset),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = colors.icon,
        )
        Text(
            text = stringResource(textRes),
            modifier = Modifier.padding(start = 16.dp),
            color = colors.text,
            style = typography.tinyParagraph,
        )
    }
}
