/*
 * Base type for use cases that take no argument and emit Destination values as a flow.
 */
package app.navigation.usecase

import app.navigation2.Destination
import usecase.NoArgFlowUseCase

abstract class DestinationUseCaseBase: NoArgFlowUseCase<Destination>()
