/*
 * Base scoped flow use case that produces a list of stations.
 */
package rewards.loading

import app.model.Station
import usecase.ScopedFlowUseCase

abstract class ProductsFlowBase: ScopedFlowUseCase<List<Station>>()
