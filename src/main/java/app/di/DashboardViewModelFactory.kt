package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import android.content.res.Resources
import app.analytics.AnalyticsTracker
import app.error.ErrorHandler
import app.links.LinkHandler
import app.logging.Logger
import app.login.PhoneAuthViewModel
import app.login.usecase.ConfirmUserUseCase
import app.login.usecase.DeleteUserUseCase
import app.login.usecase.RemoveUserUseCase
import app.login.usecase.RestoreUserUseCase
import app.message.ShowMessageUseCase
import app.message.UiMessageUseCase
import app.navigation.NavigateUseCase
import app.rating.RateReminderUseCase
import app.reminder.ReminderNotificationUseCase
import phoneauth.PhoneAuthRepository

/** Factory which creates a [PhoneAuthViewModel]. */
object DashboardViewModelFactory : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? {
        // The repository is used only to read state and events. The view model never receives the
        // repository itself.
        val repository = scope.get<PhoneAuthRepository>()
        val errorHandler = scope.get<ErrorHandler>()
        val resources = scope.get<Resources>()
        val navigateUseCase = scope.get<NavigateUseCase>()
        val showUseCase = scope.get<ShowMessageUseCase>()
        val uiMessageUseCase = scope.get<UiMessageUseCase>()
        val linkHandler = scope.get<LinkHandler>()
        val reminderNotificationUseCase =
            scope.get<ReminderNotificationUseCase>()
        val deleteUserUseCase = scope.get<DeleteUserUseCase>()
        val confirmUserUseCase = scope.get<ConfirmUserUseCase>()
        val restoreUserUseCase = scope.get<RestoreUserUseCase>()
        val removeUserUseCase = scope.get<RemoveUserUseCase>()
        val logger = scope.get<Logger>()
        val analytics = scope.get<AnalyticsTracker>()
        // The repository's state and events are read once, when the view model is built, and are
        // passed as the last two arguments.
        val state = repository.state()
        val events = repository.events()
        val rateReminderUseCase = scope.get<RateReminderUseCase>()
        // Constructor order is not resolution order: rateReminderUseCase comes after analytics,
        // and state and events come last. Each parameter type is checked at compile time, but
        // state and events may share a type, so keep their order.
        return PhoneAuthViewModel(
            errorHandler,
            resources,
            navigateUseCase,
            showUseCase,
            uiMessageUseCase,
            linkHandler,
            reminderNotificationUseCase,
            deleteUserUseCase,
            confirmUserUseCase,
            restoreUserUseCase,
            removeUserUseCase,
            logger,
            analytics,
            rateReminderUseCase,
            state,
            events
        )
    }
}
