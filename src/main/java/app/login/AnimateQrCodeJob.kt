/*
 * Runs as a coroutine block that collects the QR code flow until the flow ends or the scope is
 * cancelled, so the dialog follows each new code.
 */
package app.login

import bankid.qr.BankIdQrCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AnimateQrCodeJob(
    private val qrCodeFlow: Flow<BankIdQrCode>,
    private val viewModel: AccountViewModel
) : (suspend CoroutineScope.() -> Unit) {

    override suspend fun invoke(scope: CoroutineScope) {
        qrCodeFlow.collect(QrCodeCollector(viewModel))
    }

    // Puts every emitted QR code into the current dialog state.
    private class QrCodeCollector(private val viewModel: AccountViewModel) : FlowCollector<BankIdQrCode> {

        override suspend fun emit(value: BankIdQrCode) {
            // Copies the current dialog state with only the QR code swapped, keeping its other
            // fields.
            val newState = viewModel.qrCodeDialogState.value.withQrCode(value)
            viewModel.qrCodeDialogState.value = newState
        }
    }
}
