/*
 * Retrofit service whose suspending calls read the member's vouchers and free products as lists.
 */
package app.vouchers.remote

import app.vouchers.ActiveVoucher
import app.vouchers.model.FreeProduct
import retrofit2.http.GET

interface VoucherRemoteSource {
    @GET("user/vouchers")
    suspend fun getActiveVouchers(): List<ActiveVoucher>

    @GET("user/vouchers/freeProducts")
    suspend fun getFreeProducts(): List<FreeProduct>
}
