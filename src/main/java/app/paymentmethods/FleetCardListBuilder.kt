/*
 * Fills a lazy list with one item per payment method and hands each item to the renderer for its
 * kind, passing every renderer the same modifier. PaymentMethodSelector passes an instance as a
 * LazyColumn's content, so the list's order and size match methods exactly.
 */
package app.paymentmethods

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import payment.PaymentMethod

class FleetCardListBuilder(
    private val methods: List<PaymentMethod>,
    private val bankCardRenderer: @Composable (PaymentMethod.CardSource, Modifier) -> Unit,
    private val modifier: Modifier,
    private val fleetCardRenderer: @Composable (PaymentMethod.FleetCardPaymentLoaded, Modifier) -> Unit,
    private val addCardRenderer: @Composable (PaymentMethod.AddCard, Modifier) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // A null key makes the list key items by position. A method of any other type still takes
        // a slot in count but renders nothing.
        scope.items(
            count = methods.size,
            key = null,
            contentType = IndexedItemAction(methods, CardClassOf),
            itemContent = { index ->
                val item = methods[index]
                when (item) {
                    is PaymentMethod.CardSource -> bankCardRenderer(item, modifier)
                    is PaymentMethod.AddCard -> addCardRenderer(item, modifier)
                    is PaymentMethod.FleetCardPaymentLoaded -> fleetCardRenderer(item, modifier)
                    else -> {}
                }
            }
        )
    }
}
