package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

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
object SettingsPresenterFactory : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? {
        val errorHandler = scope.get<ErrorHandler>()
        val resources = scope.get<Resources>()
        val navigateUseCase = scope.get<NavigateUseCase>()
        // The four settings use cases are factories from repositoryModule. Each view model gets
        // new instances, and they all share one SettingsRepository.
        val loadSettingsUseCase = scope.get<LoadSettingsUseCase>()
        val saveSettingsUseCase = scope.get<SaveSettingsUseCase>()
        val toggleUseCase = scope.get<ToggleSettingUseCase>()
        val settingsEventsUseCase = scope.get<SettingsEventsUseCase>()
        val observeAccountUseCase = scope.get<ObserveAccountUseCase>()
        val showUseCase = scope.get<ShowMessageUseCase>()
        val uiMessageUseCase = scope.get<UiMessageUseCase>()
        val reminderNotificationUseCase =
            scope.get<ReminderNotificationUseCase>()
        val logger = scope.get<Logger>()
        val intentHolder = scope.get<IntentHolder>()
        val analytics = scope.get<AnalyticsTracker>()
        // Constructor order is not resolution order: uiMessageUseCase, reminderNotificationUseCase
        // and observeAccountUseCase come before showUseCase. The compiler rejects a swap only
        // where the two types differ.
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
