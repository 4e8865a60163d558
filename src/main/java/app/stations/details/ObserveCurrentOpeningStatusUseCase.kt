/*
 * Abstract flow use case that maps a Station to a stream of OpeningStatus values.
 */
package app.stations.details

import app.model.OpeningStatus
import app.model.Station
import usecase.FlowUseCase

abstract class ObserveCurrentOpeningStatusUseCase : FlowUseCase<Station, OpeningStatus>()
