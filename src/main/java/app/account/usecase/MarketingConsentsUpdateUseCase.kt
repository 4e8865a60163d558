package app.account.usecase

import account.DashboardData
import usecase.ScopedFlowUseCase

/**
 * Flow use case typed on DashboardData.
 */
abstract class MarketingConsentsUpdateUseCase : ScopedFlowUseCase<DashboardData>()
