/*
 * Cancels a wash subscription by passing the TransactionId's string id to the repository.
 */
package app.wash.usecase

import washrepository.WashRepository

class CancelWashSubscriptionUseCaseImpl(
    private val service: WashRepository
) : CancelWashSubscriptionUseCase() {

    override suspend fun execute(input: TransactionId) {
        service.cancelSubscription(input.id)
    }

}
