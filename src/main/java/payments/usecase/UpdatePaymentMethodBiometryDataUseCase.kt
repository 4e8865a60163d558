/*
 * Declares a use case taking a BiometryEntry and returning nothing.
 */
package payments.usecase

import payments.model.BiometryEntry
import usecase.UseCase

abstract class UpdatePaymentMethodBiometryDataUseCase : UseCase<BiometryEntry, Unit>()
