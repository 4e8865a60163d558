package app.memberid

import androidx.compose.runtime.Composable

import account.DashboardData

object DashboardComposable {
    /**
     * Only the rolling progress (the stamps) is passed on; other DashboardData fields are not used here.
     */
    val dashboardContent: @Composable (DashboardData) -> Unit = { dashboard ->
        ProfileStampsSection(
            stampCount = dashboard.rollingBarProgress
        )
    }
}
