/*
 * Base use case that looks up a Station by its Long id.
 */
package rewards.loading

import app.model.Station
import usecase.UseCase

abstract class ProductByIdFlowBase: UseCase<Long, Station>()
