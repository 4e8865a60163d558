/*
 * Fetches a purchase's PDF bytes from the repository by the given string and saves them through
 * ReceiptWriter. It returns the resulting Uri, and a declared IOException is left for the caller.
 */
package app.history2

import android.net.Uri
import app.history.HistoryRepository
import app.history.ReceiptWriter
import java.io.IOException
import javax.inject.Inject

class PurchasePdfUseCaseImpl @Inject constructor(
    private val repository: HistoryRepository,
    private val writer: ReceiptWriter,
) : PurchasePdfUseCase() {

    @Throws(IOException::class)
    override suspend fun execute(params: String): Uri {
        val bytes = repository.getPurchasePdf(params)
        return writer.saveReceipt(bytes)
    }
}
