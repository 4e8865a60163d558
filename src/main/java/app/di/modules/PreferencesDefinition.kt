/*
 * Provides the NotificationSettings interface as NotificationSettingsImpl, built from the Android
 * Context and the AppSettings found in the calling scope, so code that asks for the interface
 * receives this implementation.
 */
package app.di.modules

import android.content.Context

import app.push.data.NotificationSettingsImpl
import app.push.domain.NotificationSettings
import app.settings.AppSettings

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object PreferencesDefinition : (Scope, ParametersHolder) -> NotificationSettings {
    override fun invoke(param1: Scope, param2: ParametersHolder): NotificationSettings {
        return NotificationSettingsImpl(
            param1.get<Context>(),
            param1.get<AppSettings>(),
        )
    }
}
