package app.account.usecase

import app.account.model.MarketingConsents
import app.logging.AppLogger
import phoneauth.AccountRepository

class UpdateMarketingConsentsUseCaseImpl(private val repository: AccountRepository) :
    MarketingConsentsUseCase() {

    override suspend fun execute(arg: MarketingConsents): MarketingConsents {
        try {
            return repository.updateMarketingConsents(arg)
        } catch (e: Throwable) {
            AppLogger.logger.error(e, "Failed to update marketing consents!")
            throw e
        }
    }
}
