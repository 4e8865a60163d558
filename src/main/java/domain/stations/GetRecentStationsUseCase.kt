/*
 * Declares a no-argument use case that produces a flow of Station lists.
 */
package domain.stations

import app.model.Station
import usecase.NoArgFlowUseCase

abstract class GetRecentStationsUseCase: NoArgFlowUseCase<List<Station>>()
