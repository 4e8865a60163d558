/*
 * Abstract NoArgFlowUseCase base whose flow yields nullable DismissibleMessage values.
 */
package app.usecase

import app.message.DismissibleMessage
import usecase.NoArgFlowUseCase

abstract class BaseUnitUseCase : NoArgFlowUseCase<DismissibleMessage?>()
