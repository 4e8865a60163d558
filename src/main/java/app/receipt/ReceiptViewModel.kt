package app.receipt

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.cache.ReceiptCache
import app.history2.PurchasePdfUseCase
import errors.ErrorMapper
import uistate.UiState

/** A receipt PDF saved for a transaction. */
data class CachedReceipt(val transactionId: String, val uri: Uri)

/**
 * Fetches and saves a purchase's receipt PDF for the receipt sheet to share.
 */
class ReceiptViewModel(
    val errorMapper: ErrorMapper,
    val showPdfUseCase: PurchasePdfUseCase,
    val downloadPdfUseCase: PurchasePdfUseCase,
    private val cache: ReceiptCache,
) : ViewModel() {
    var cachedReceipt: CachedReceipt? by cache::receipt

    /** Loaded holds the saved PDF until the share chooser has been shown. */
    val uiState: MutableState<UiState<Uri>> = mutableStateOf(UiState.Empty())

    fun purge() {
        uiState.value = UiState.Empty()
    }
}
