/*
 * On each successful emission, stores the biometry entry list in the checkout view model's
 * paymentMethods holder and logs it at debug level.
 */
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
        // Replaces the whole list on each emission.
        viewModel.paymentMethods.value = biometryData
        // The log runs after the write, so it shows the value just stored.
        AppLogger.debug("Did update payment methods biometry data to: %s", biometryData)
    }
}
