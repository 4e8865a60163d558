/*
 * Draws the order-card action in a lazy list as underlined, link-colored text and passes each tap
 * to the caller's onClick.
 */
package app.paymentmethods

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypography
import dk.q8.mobileapp.R

@Composable
fun LazyItemScope.OrderCardButtonItem(
    onClick: () -> Unit,
) {
    // Padding comes before clickable in the chain, so the 16 dp above and below the text are not
    // part of the tap target.
    Text(
        text = stringResource(R.string.payment_methods_button_order_card),
        color = AppColorsLocal.current.textLink,
        textDecoration = TextDecoration.Underline,
        style = AppTypography.localTypography.current.smallParagraph,
        modifier = Modifier
            .padding(vertical = 16.dp)
            .clickable(onClick = onClick)
    )
}
