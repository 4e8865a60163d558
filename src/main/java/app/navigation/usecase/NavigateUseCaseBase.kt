/*
 * Base type for use cases that take a Destination and return Unit.
 */
package app.navigation.usecase

import app.navigation2.Destination
import usecase.UseCase

abstract class NavigateUseCaseBase: UseCase<Destination, Unit>()
