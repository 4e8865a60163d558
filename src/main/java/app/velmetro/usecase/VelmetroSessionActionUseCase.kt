package app.velmetro.usecase

import app.velmetro.VelmetroSession
import usecase.UseCase

/**
 * Use case for actions related to velmetro sessions, e.g. cancelling
 */
abstract class VelmetroSessionActionUseCase : UseCase<VelmetroSession, Unit>()
