package app.paymentmethods

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import payment.PaymentMethod

/**
 * Every item gets the same modifier.
 */
class PaymentItemRenderer(
    val items: List<PaymentMethod>,
    val cardContent: @Composable (PaymentMethod.CardSource, modifier: Modifier) -> Unit,
    val modifier: Modifier,
    val flags: Int,
    val secondContent: @Composable (PaymentMethod.FleetCardPaymentLoaded, modifier: Modifier) -> Unit,
    val thirdContent: @Composable (PaymentMethod.ExternalPaymentMethod, modifier: Modifier) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Undefined and any other subtype emit nothing for their index. An index outside items
        // throws.
        when (val content = items[index]) {
            is PaymentMethod.CardSource -> cardContent(content, modifier)
            is PaymentMethod.FleetCardPaymentLoaded ->
                secondContent(
                    content,
                    modifier
                )
            is PaymentMethod.ExternalPaymentMethod -> thirdContent(
                content,
                modifier
            )

            is PaymentMethod.Undefined -> {}
            else -> {}
        }
    }

}
