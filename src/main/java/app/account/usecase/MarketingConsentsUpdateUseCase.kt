package app.account.usecase

import app.account.model.DashboardInfo
import usecase.ScopedFlowUseCase

/**
 * Flow use case typed on DashboardInfo.
 */
abstract class MarketingConsentsUpdateUseCase : ScopedFlowUseCase<DashboardInfo>()
