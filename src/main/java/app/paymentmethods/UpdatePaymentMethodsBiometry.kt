/*
 * Replaces the view model's paymentMethodsState with each emitted list of biometry entries and
 * logs the new list at debug level.
 */
package app.paymentmethods

import payments.model.BiometryEntry
import logging.AppLogger

class UpdatePaymentMethodsBiometry(
    val viewModel: PaymentMethodsViewModel,
) : Function1<List<BiometryEntry>, Unit> {
    override fun invoke(it: List<BiometryEntry>) {
        viewModel.paymentMethodsState.value = it
        AppLogger.debug("Did update payment methods biometry data to: %s", it)
    }
}
