/*
 * Creates a SettingsViewModel from fourteen dependencies, each fetched with scope.a by its class,
 * cast to it, and then passed to the constructor by position. The load, save, toggle and events
 * use cases requested here are the same classes RepositoryModule registers with kind 2 alongside
 * LoadSettingsFactory, SaveSettingsFactory, ToggleSettingFactory and SettingsEventsFactory.
 */
package app.di

import android.content.res.Resources
import app.account.usecase.ObserveAccountUseCase
import app.analytics.AnalyticsTracker
import app.error.ErrorHandler
import app.intent.IntentHolder
import app.logging.Logger
import app.login.SettingsViewModel
import app.message.ShowMessageUseCase
import app.message.UiMessageUseCase
import app.navigation.NavigateUseCase
import app.reminder.ReminderNotificationUseCase
import app.settings.usecase.LoadSettingsUseCase
import app.settings.usecase.SaveSettingsUseCase
import app.settings.usecase.SettingsEventsUseCase
import app.settings.usecase.ToggleSettingUseCase

/** Factory which creates a [SettingsViewModel]. */
object SettingsPresenterFactory : (jp.d_2, gp.a_2) -> Any? {
    override fun invoke(scope: jp.d_2, params: gp.a_2): Any? {
        // All fetches run before construction, so a failing cast stops creation before any
        // dependency reaches the view model.
        val errorHandler = scope.a(null, ErrorHandler::class, null) as ErrorHandler
        val resources = scope.a(null, Resources::class, null) as Resources
        val navigateUseCase = scope.a(null, NavigateUseCase::class, null) as NavigateUseCase
        val loadSettingsUseCase = scope.a(null, LoadSettingsUseCase::class, null) as LoadSettingsUseCase
        val saveSettingsUseCase = scope.a(null, SaveSettingsUseCase::class, null) as SaveSettingsUseCase
        val toggleUseCase = scope.a(null, ToggleSettingUseCase::class, null) as ToggleSettingUseCase
        val settingsEventsUseCase = scope.a(null, SettingsEventsUseCase::class, null) as SettingsEventsUseCase
        val observeAccountUseCase = scope.a(null, ObserveAccountUseCase::class, null) as ObserveAccountUseCase
        val showUseCase = scope.a(null, ShowMessageUseCase::class, null) as ShowMessageUseCase
        val uiMessageUseCase = scope.a(null, UiMessageUseCase::class, null) as UiMessageUseCase
        val reminderNotificationUseCase =
            scope.a(null, ReminderNotificationUseCase::class, null) as ReminderNotificationUseCase
        val logger = scope.a(null, Logger::class, null) as Logger
        val intentHolder = scope.a(null, IntentHolder::class, null) as IntentHolder
        val analytics = scope.a(null, AnalyticsTracker::class, null) as AnalyticsTracker
        // Argument order is not fetch order: uiMessageUseCase and reminderNotificationUseCase come
        // before observeAccountUseCase and showUseCase, so changes to either list must follow the
        // SettingsViewModel constructor signature.
        return SettingsViewModel(
            errorHandler,
            resources,
            navigateUseCase,
            loadSettingsUseCase,
            saveSettingsUseCase,
            toggleUseCase,
            settingsEventsUseCase,
            uiMessageUseCase,
            reminderNotificationUseCase,
            observeAccountUseCase,
            showUseCase,
            logger,
            intentHolder,
            analytics
        )
    }
}
