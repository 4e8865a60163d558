/*
 * Contract for fetching dashboard data in one suspending call.
 */
package phoneauth

import account.DashboardData

interface DashboardRepository {

    suspend fun getDashboard(): DashboardData

}
