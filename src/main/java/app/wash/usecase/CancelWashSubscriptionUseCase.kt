/*
 * Abstract use case that takes a TransactionId and returns nothing.
 */
package app.wash.usecase

import usecase.UseCase

abstract class CancelWashSubscriptionUseCase : UseCase<TransactionId, Unit>()
