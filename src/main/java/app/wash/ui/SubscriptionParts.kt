package app.wash.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalAppColors
import dk.q8.mobileapp.R

/**
 * The shared alert box in [infoBoxColor], its content led by the alert icon when [showIcon] is set.
 */
@Composable
fun AlertBox(
    modifier: Modifier = Modifier,
    infoBoxColor: Color,
    showIcon: Boolean,
    content: @Composable () -> Unit,
) {
    app.ui.content.AlertBox(modifier = modifier, color = infoBoxColor) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            if (showIcon) {
                Icon(
                    painter = painterResource(R.drawable.ic_alert_error),
                    contentDescription = null,
                    tint = LocalAppColors.current.error,
                )
            }
            content()
        }
    }
}

/** The amount with two decimals, a space and the currency. */
internal fun Double.formatCurrencyDefault(currency: String): String =
    app.format.formatCurrencyDefault(this, currency)
