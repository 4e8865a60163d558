/*
 * Declares a use case that takes a nullable string and returns nothing.
 */
package domain.stations

import usecase.UseCase

abstract class UpdateStationSearchQueryUseCase: UseCase<String?, Unit>()
