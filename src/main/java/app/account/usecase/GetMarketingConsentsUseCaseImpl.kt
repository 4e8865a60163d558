package app.account.usecase

import app.account.model.ConsentsResponse
import phoneauth.AccountRepository
import vy.a_2

class GetMarketingConsentsUseCaseImpl(
    private val consentsRepository: AccountRepository
) : GetMarketingConsentsUseCase() {

    override suspend fun execute(input: Unit) = build()

    suspend fun build(): ConsentsResponse {
        try {
            return consentsRepository.fetchMarketingConsents()
        } catch (t: Throwable) {
            a_2.a.e(t, "Failed to fetch marketing consents!")
            throw t
        }
    }
}
