package app.paymentmethods

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import payment.PaymentMethod

@Composable
internal fun PaymentMethodItemContent(
    method: PaymentMethod.CardSource,
    itemModifier: Modifier,
    enabled: Boolean,
    onSelect: (PaymentMethod) -> Unit
) {
    // CardItem gets a click action built from onSelect and this same card source.
    CardItem(
        method = method,
        onClickAction = ItemClickAction(onSelect, method),
        modifier = itemModifier,
        enabled = enabled
    )
}
