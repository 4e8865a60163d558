package app.migration.bankid

import bankid.qr.BankIdQrCode
import kotlinx.coroutines.flow.Flow

/**
 * Coroutine responsible for animating the BankID QR code.
 *
 * Collects the QR code flow and passes each emitted value to a [QrCodeFlowCollector].
 *
 * @property flow The Kotlin flow providing [BankIdQrCode] emissions.
 * @property viewModel The migration view model that contains the UI state.
 */
class AnimateQrCodeCoroutine(
    private val flow: Flow<BankIdQrCode>,
    private val viewModel: MigrationViaBankIdViewModel
) {
    /**
     * Suspends until the flow completes or the calling coroutine is cancelled; each emission
     * replaces the shown QR code.
     */
    suspend fun animateQrCode() {
        flow.collect(QrCodeFlowCollector(viewModel))
    }
}
