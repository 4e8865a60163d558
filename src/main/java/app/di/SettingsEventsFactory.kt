/*
 * Creates a SettingsEventsUseCaseImpl over the SettingsRepository value scope.a returns; params
 * goes unused.
 */
package app.di

import app.settings.usecase.SettingsEventsUseCaseImpl
import phoneauth.SettingsRepository

/** Factory which creates a [SettingsEventsUseCaseImpl]. */
object SettingsEventsFactory : (jp.d_2, gp.a_2) -> Any? {
    override fun invoke(scope: jp.d_2, params: gp.a_2): Any? {
        return SettingsEventsUseCaseImpl(
            scope.a(null, SettingsRepository::class, null) as SettingsRepository
        )
    }
}
