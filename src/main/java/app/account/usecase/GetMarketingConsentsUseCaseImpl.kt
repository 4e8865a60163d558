/*
 * Fetches marketing preferences from the account repository. Any failure is logged and rethrown
 * unchanged, so callers of execute receive the original error.
 */
package app.account.usecase

import consents.MarketingPreferences
import phoneauth.AccountRepository
import timber.log.Timber

class GetMarketingConsentsUseCaseImpl(
    private val consentsRepository: AccountRepository
) : GetMarketingConsentsUseCase() {

    override suspend fun execute(input: Unit) = build()

    suspend fun build(): MarketingPreferences {
        try {
            return consentsRepository.getMarketingConsents()
        } catch (t: Throwable) {
            Timber.e(t, "Failed to fetch marketing consents!")
            throw t
        }
    }
}
