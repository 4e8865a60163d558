/*
 * Delegates purchase history and receipt PDF fetches to the API. Any failure is logged and
 * rethrown unchanged, so callers still handle the error themselves.
 */
package app.history

import logging.AppLogger
import java.io.InputStream
import purchasehistory.PurchaseHistoryApi
import se.q8.mobileapp.features.history.data.network.PurchaseEntity

class HistoryRepositoryImpl(
    private val api: PurchaseHistoryApi,
) : HistoryRepository {
    override suspend fun getPurchaseHistory(): List<PurchaseEntity> {
        return try {
            api.getPurchaseHistory()
        } catch (ex: Throwable) {
            AppLogger.e(ex, "Failed to get purchase history")
            throw ex
        }
    }

    override suspend fun getPurchasePdf(purchaseId: String): InputStream =
        try {
            // The stream is returned unread, so the caller is responsible for consuming it.
            api.getPurchaseReceiptPdf(purchaseId).byteStream()
        } catch (ex: Throwable) {
            AppLogger.e(ex, "Failed to download PDF bytes")
            throw ex
        }
}
