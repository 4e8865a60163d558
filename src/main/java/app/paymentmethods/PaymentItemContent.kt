/*
 * Binds a BoxScope so that a loaded PaymentMethod can be drawn as its icon and label inside that
 * box.
 */
package app.paymentmethods

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import payment.PaymentMethod

class PaymentItemContent(val scope: BoxScope) {
    @Composable operator fun invoke(paymentMethod: PaymentMethod) = scope.LabeledIcon(
        icon = paymentMethod.paymentMethodIcon(),
        label = paymentMethod.label()
    )
}
