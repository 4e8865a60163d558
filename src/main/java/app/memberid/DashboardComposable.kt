package app.memberid

import androidx.compose.runtime.Composable

import dr.Dashboard

object DashboardComposable {
    /**
     * Only profileStamps is passed on; other Dashboard fields are not used here.
     */
    val dashboardContent: @Composable (Dashboard) -> Unit = { dashboard ->
        ProfileStampsUi.ProfileStampsSection(
            state = dashboard.profileStamps
        )
    }
}
