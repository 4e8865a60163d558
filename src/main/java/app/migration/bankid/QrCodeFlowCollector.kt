package app.migration.bankid

import bankid.qr.BankIdQrCode
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector implementation for handling new BankID QR codes.
 *
 * @property viewModel The migration view model that contains mutable state.
 */
class QrCodeFlowCollector(
    private val viewModel: MigrationViaBankIdViewModel
) : FlowCollector<BankIdQrCode> {

    /**
     * Called each time a new [BankIdQrCode] is emitted by the flow.
     *
     * Updates the view model's state with the newest QR code.
     *
     * @param value The latest BankID QR code received from the flow.
     */
    override suspend fun emit(value: BankIdQrCode) {
        // Derives the new value from the current effects value via withQrCode, then assigns it
        // back.
        val updated = viewModel.effects.value.withQrCode(value)
        viewModel.effects.value = updated
    }
}
