/*
 * Abstract use case producing AvailableWashProducts, built on ScopedFlowUseCase.
 */
package app.wash.usecase

import ui.wash.AvailableWashProducts
import usecase.ScopedFlowUseCase

abstract class BuildWashOffersUseCase : ScopedFlowUseCase<AvailableWashProducts>()
