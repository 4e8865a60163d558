/*
 * Declares a use case taking RegisterFleetCardParams and returning nothing.
 */
package payments.usecase

import payments.model.RegisterFleetCardParams
import usecase.UseCase

abstract class RegisterFleetCardUseCase : UseCase<RegisterFleetCardParams, Unit>()
