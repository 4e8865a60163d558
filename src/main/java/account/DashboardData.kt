package account

/** The profile dashboard: progress towards the next reward (percent) and the active vouchers. */
data class DashboardData(
    val rollingBarProgress: Int,
    val couponAmount: Int,
)
