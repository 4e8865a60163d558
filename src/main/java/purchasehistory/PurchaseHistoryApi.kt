package purchasehistory

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Streaming
import se.q8.mobileapp.features.history.data.network.PurchaseEntity

/**
 * The signed-in user's purchases and the PDF receipt of one of them.
 */
interface PurchaseHistoryApi {
    @GET("user/purchases")
    suspend fun getPurchaseHistory(): List<PurchaseEntity>

    @Streaming
    @GET("user/purchases/{id}/receipt")
    suspend fun getPurchaseReceiptPdf(@Path("id") transactionId: String): ResponseBody
}
