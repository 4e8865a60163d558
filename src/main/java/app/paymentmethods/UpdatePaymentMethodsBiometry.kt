package app.paymentmethods

import logging.AppLogger

/**
 * onNext handler that stores each emitted fleet card list.
 */
class UpdatePaymentMethodsBiometry(
    val viewModel: PaymentMethodsViewModel,
) : Function1<List<FleetCard>, Unit> {
    override fun invoke(it: List<FleetCard>) {
        viewModel.paymentMethodsState.value = it
        AppLogger.debug("Did update payment methods biometry data to: %s", it)
    }
}
