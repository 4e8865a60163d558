/*
 * Base for use cases that take a Destination as input and return Unit.
 */
package app.account.usecase

import app.navigation2.Destination
import usecase.UseCase

abstract class ParameterizedUseCase : UseCase<Destination, Unit>()
