package app.wash.usecase

import washapi.WashService

class CancelWashSubscriptionUseCaseImpl(
    private val service: WashService
) : CancelWashSubscriptionUseCase() {

    override suspend fun execute(input: TransactionId) {
        // The service receives the plain id string, not the wrapper.
        service.cancelSubscription(transactionId = input.id)
    }

}
