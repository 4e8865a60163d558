/*
 * Renders one row of the payment methods list. It takes the card at index, picks its layout by
 * card type, and draws a divider below it unless the row is the last index of cardsList.
 */
package app.paymentmethods

import payment.PaymentMethod
import payments.model.BiometryEntry
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.theme.AppColorsLocal

@Composable
fun LazyItemScope.PaymentMethodListItem(
    index: Int,
    cards: List<PaymentMethod>,
    biometryData: List<BiometryEntry>,
    modifier: Modifier,
    onEdit: (PaymentMethod) -> Unit,
    onDelete: (PaymentMethod) -> Unit,
    onBiometryToggle: (PaymentMethod) -> Unit,
    onAddCard: () -> Unit,
    cardsList: List<PaymentMethod>,
    biometryAvailable: Boolean,
) {
    // An index outside cards throws here.
    val card = cards[index]
    // Null when biometry is not available at all.
    val biometryEnabled = remember(biometryData, card, biometryAvailable) {
        // Recomputed when biometryData, card or biometryAvailable changes. Null
        // means no biometry toggle.
        if (biometryAvailable) biometryData.any { it.id == card.id } else null
    }
    // Plain cards get edit and delete only. Loaded fleet cards also get the biometry state and a
    // toggle lambda remembered per card, so it stays the same object across recompositions. Bank
    // sources render nothing, and the add-card entry shows the add button.
    when (card) {
        is PaymentMethod.CardSource -> showMethodCard(card, modifier, onEdit, onDelete)
        is PaymentMethod.FleetCardPaymentLoaded -> showBiometryCard(
            card,
            biometryEnabled,
            remember(onBiometryToggle, card) { { onBiometryToggle(card) } },
            modifier,
            onEdit,
            onDelete
        )
        is PaymentMethod.BankSource -> {}
        is PaymentMethod.AddCard -> {
            AddCardButton(onAddCard, modifier)
        }

    }

    if (index != cardsList.lastIndex)
        Divider(color = AppColorsLocal.current.outline)
}
