/*
 * Sends the given marketing preferences to the account repository and returns the preferences it
 * gives back.
 */
package app.account.usecase

import consents.MarketingPreferences
import logging.AppLogger
import phoneauth.AccountRepository

class UpdateMarketingConsentsUseCaseImpl(private val repository: AccountRepository) :
    MarketingConsentsUseCase() {

    override suspend fun execute(arg: MarketingPreferences): MarketingPreferences {
        try {
            return repository.updateMarketingConsents(arg)
        } catch (e: Throwable) {
            AppLogger.logger.error(e, "Failed to update marketing consents!")
            throw e
        }
    }
}
