/*
 * Abstract flow use case that takes no argument and emits nullable LocationListener values.
 */
package app.map.source

import location.LocationListener
import usecase.NoArgFlowUseCase

abstract class StationFlow : NoArgFlowUseCase<LocationListener?>()
