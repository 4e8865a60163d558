/*
 * Fetches the dashboard from the API and maps the rolling progress and voucher count into
 * DashboardData.
 */
package phoneauth

import account.DashboardData
import dashboardapi.DashboardApi
import timber.log.Timber

class DashboardRepositoryImpl(
    private val api: DashboardApi
) : DashboardRepository {

    override suspend fun getDashboard(): DashboardData {
        return try {
            val response = api.getDashboard()
            DashboardData(
                rollingBarProgress = response.rollingModel.progress,
                couponAmount = response.vouchers.count
            )
        } catch (throwable: Throwable) {
            Timber.e(throwable, "Failed to get dashboard")
            throw throwable
        }
    }
}
