/*
 * Abstract scoped flow use case whose result is a nullable VelmetroSession.
 */
package app.velmetro.usecase

import app.velmetro.VelmetroSession
import usecase.ScopedFlowUseCase

abstract class LatestVelmetroSessionUseCase : ScopedFlowUseCase<VelmetroSession?>()
