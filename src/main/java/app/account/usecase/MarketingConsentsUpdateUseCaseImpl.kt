package app.account.usecase

import phoneauth.DashboardRepository

class MarketingConsentsUpdateUseCaseImpl(
    private val consentsUpdater: DashboardRepository
) : MarketingConsentsUpdateUseCase() {

    /**
     * The input is ignored; the result is whatever getDashboard returns.
     */
    override suspend fun execute(input: Unit) = consentsUpdater.getDashboard()
}
