/*
 * Draws the add-card tile: a box with a dashed outline and rounded corners around a centered add
 * icon and label. Tapping it calls onClick unless enabled is false.
 */
package app.paymentmethods

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation3.dashedBorder
import app.ui.theme.AppColorsLocal
import dk.q8.mobileapp.R

@Composable
fun AddCardButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    cornerRadius: Float = 20F,
    enabled: Boolean = true
) {
    // The float radius is read as dp, so the default 20F gives 20 dp corners, and the border, clip
    // and ripple all use that one shape.
    val shape = cornerRadius.dp.let { RoundedCornerShape(it) }
    val borderColor = AppColorsLocal.current.outline

    // The border is drawn before clip, and clip precedes clickable, so the press ripple stays
    // inside the rounded shape instead of spilling past the corners.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .dashedBorder(shape, 1.5.dp, 3.dp, 3.dp, SolidColor(borderColor))
            .clip(shape)
            .clickable(enabled = enabled, onClick = onClick)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon has a null content description, so accessibility services announce only the
            // label beside it.
            androidx.compose.material.Icon(
                painter = painterResource(id = R.drawable.ic_add),
                contentDescription = null,
                tint = AppColorsLocal.current.iconTint,
                modifier = Modifier
                    .size(16.dp)
            )
            Text(
                text = stringResource(id = R.string.payment_methods_button_add_card),
                modifier = Modifier.padding(start = 8.dp),
            )
        }
    }
}
