package app.paymentmethods

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import payment.PaymentMethod

/**
 * The selected flag is captured when the lambda is created, so every card it renders gets the same
 * flag.
 */
fun MethodItemContent(
    selected: Boolean,
    onItemSelected: (PaymentMethod) -> Unit
): @Composable (PaymentMethod.FleetCardPaymentLoaded, Modifier) -> Unit = { method, itemModifier ->
    ShowFleetCard(
        card = method,
        onSelected = InvokeSelectionAction(onItemSelected, method),
        modifier = itemModifier,
        isSelected = selected
    )
}
