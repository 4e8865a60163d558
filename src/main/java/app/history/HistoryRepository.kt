/*
 * Suspending source of purchase history and a purchase's receipt PDF stream.
 */
package app.history

import java.io.InputStream
import se.q8.mobileapp.features.history.data.network.PurchaseEntity

interface HistoryRepository {
    suspend fun getPurchaseHistory(): List<PurchaseEntity>
    suspend fun getPurchasePdf(purchaseId: String): InputStream
}
