/*
 * Koin definition that creates an OmniChooserLauncher with the Android application and exposes it
 * as a UnitFlowUseCase.
 */
package app.di4

import org.koin.android.ext.koin.androidApplication
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import usecase.OmniChooserLauncher
import usecase.UnitFlowUseCase

/**
 * The result is returned under the UnitFlowUseCase type, so callers of this lambda see only that
 * type.
 */
val SecurityFactoryDefinition: (Scope, ParametersHolder) -> UnitFlowUseCase =
    { scope, _ ->
        OmniChooserLauncher(
            application = scope.androidApplication(),
        )
    }
