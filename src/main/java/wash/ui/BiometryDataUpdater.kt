package wash.ui

import logging.AppLogger

// ==========================================================
// SUCCESS — biometry data updated
// ==========================================================
class BiometryDataUpdater(
    private val viewModel: WashCheckoutViewModel
) : (List<String?>) -> Unit {

    override fun invoke(biometryData: List<String?>) {
        // Replaces the whole list on each emission; null entries are kept as given.
        viewModel.paymentMethods.value = biometryData
        AppLogger.debug("Did update payment methods biometry data to: %s", biometryData)
    }
}
