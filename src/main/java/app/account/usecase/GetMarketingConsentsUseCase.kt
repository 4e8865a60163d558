package app.account.usecase

import consents.MarketingPreferences
import usecase.ScopedFlowUseCase

/**
 * Flow use case typed on MarketingPreferences.
 */
abstract class GetMarketingConsentsUseCase : ScopedFlowUseCase<MarketingPreferences>()
