/*
 * Declares a use case that takes a String input and produces no result.
 */
package payments.usecase

import usecase.UseCase

abstract class DeletePaymentMethodUseCase : UseCase<String, Unit>()
