package torviro

import app.model.StationEvent
import usecase.ScopedFlowUseCase

/**
 * Common supertype, so every station use case yields a StationEvent result.
 */
abstract class TorviRo : ScopedFlowUseCase<StationEvent>()

/** The same use case under the name the Koin module binds it by. */
typealias CurrentTorviRo = TorviRo
