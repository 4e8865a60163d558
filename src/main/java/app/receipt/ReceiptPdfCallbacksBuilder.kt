/*
 * Sets the three callbacks of one receipt PDF fetch so each one drives the ReceiptViewModel's
 * uiState. On start the state becomes IdleState. On success the URI is cached against the
 * transaction id and the state becomes Loaded. On failure the error is logged and shown as a
 * mapped error message.
 */
package app.receipt

import android.net.Uri
import dk.q8.mobileapp.R
import message.ErrorMessage
import timber.log.Timber
import uistate.UiState
import usecase.UseCase

/**
 * Wires one receipt PDF fetch: a waiting dialog, then the saved PDF, cached for the transaction.
 */
class ReceiptPdfCallbacksBuilder(
    private val transactionId: String,
    private val vm: ReceiptViewModel,
) : (UseCase.Options.Builder<Uri>) -> Unit {
    override fun invoke(builder: UseCase.Options.Builder<Uri>) {
        builder.onStart = { vm.uiState.value = UiState.IdleState() }
        // The cache is written before Loaded is set, so anything reacting to Loaded already finds
        // this transaction's receipt in cachedReceipt.
        builder.onSuccess = { uri ->
            vm.cachedReceipt = CachedReceipt(transactionId, uri)
            vm.uiState.value = UiState.Loaded(uri)
        }
        builder.onError = { error ->
            Timber.e(error, "Failed to fetch the receipt PDF!")
            vm.uiState.value = UiState.Error(
                message = vm.errorMapper.toErrorMessage(error, ErrorMessage.ResourceText(R.string.error_generic), ReceiptsErrorMessageMapper)
            )
        }
    }
}
