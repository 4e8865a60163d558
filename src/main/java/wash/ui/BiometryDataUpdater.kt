package wash.ui

import logging.AppLogger
import payments.model.BiometryEntry

// ==========================================================
// SUCCESS — biometry data updated
// ==========================================================
class BiometryDataUpdater(
    private val viewModel: WashCheckoutViewModel
) : (List<BiometryEntry>) -> Unit {

    override fun invoke(biometryData: List<BiometryEntry>) {
        // Replaces the whole list on each emission; null entries are kept as given.
        viewModel.paymentMethods.value = biometryData
        AppLogger.debug("Did update payment methods biometry data to: %s", biometryData)
    }
}
