/*
 * Base for flow use cases whose result is Unit.
 */
package app.account.usecase

import usecase.ScopedFlowUseCase

abstract class UnitUseCase : ScopedFlowUseCase<Unit>()
