/*
 * Abstract use case that takes a nullable LocationListener and returns nothing.
 */
package app.map.source

import location.LocationListener
import usecase.UseCase

abstract class StationAction : UseCase<LocationListener?, Unit>()
