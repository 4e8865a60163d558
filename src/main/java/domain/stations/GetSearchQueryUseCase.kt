/*
 * Declares a no-argument use case that produces a flow of nullable strings.
 */
package domain.stations

import usecase.NoArgFlowUseCase

abstract class GetSearchQueryUseCase: NoArgFlowUseCase<String?>()
