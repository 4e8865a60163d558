/*
 * Declares a use case taking a RenameArg and returning nothing.
 */
package payments.usecase

import usecase.UseCase

abstract class RenamePaymentMethodUseCase : UseCase<RenameArg, Unit>()
