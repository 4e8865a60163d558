package app.velmetro.usecase

import app.velmetro.VelmetroSession
import usecase.FlowUseCase

/**
 * Use case for fetching a velmetro session given its session id.
 *
 * Requires [VelmetroSessionId] as input
 */
abstract class VelmetroSessionIdUseCase : FlowUseCase<VelmetroSessionId, VelmetroSession>()
