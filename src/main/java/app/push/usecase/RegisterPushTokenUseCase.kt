/*
 * Abstract base for the push-token registration use case, a ScopedFlowUseCase whose argument is
 * Unit.
 */
package app.push.usecase

import usecase.ScopedFlowUseCase

abstract class RegisterPushTokenUseCase : ScopedFlowUseCase<Unit>()
