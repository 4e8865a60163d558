package app.account.usecase

import app.account.model.ConsentsResponse
import usecase.ScopedFlowUseCase

/**
 * Flow use case typed on ConsentsResponse.
 */
abstract class GetMarketingConsentsUseCase : ScopedFlowUseCase<ConsentsResponse>()
