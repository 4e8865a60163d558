/*
 * Declares a use case that takes a Station and returns nothing.
 */
package domain.stations

import app.model.Station
import usecase.UseCase

abstract class AddRecentTorviRo: UseCase<Station, Unit>()
