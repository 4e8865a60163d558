package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import app.settings.usecase.SettingsEventsUseCaseImpl
import phoneauth.SettingsRepository

/** Factory which creates a [SettingsEventsUseCaseImpl]. */
object SettingsEventsFactory : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? {
        // The SettingsRepository is the single from repositoryModule, so every instance shares it.
        return SettingsEventsUseCaseImpl(
            scope.get<SettingsRepository>()
        )
    }
}
