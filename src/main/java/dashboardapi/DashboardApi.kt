package dashboardapi

import retrofit2.http.GET
import se.q8.mobileapp.features.account.data.network.DashboardResponse

/** The signed-in member's dashboard: progress towards the next reward and the voucher count. */
interface DashboardApi {
    @GET("user/dashboard")
    suspend fun getDashboard(): DashboardResponse
}
