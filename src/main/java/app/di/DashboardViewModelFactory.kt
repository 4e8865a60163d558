package app.di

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
object DashboardViewModelFactory : (jp.d_2, gp.a_2) -> Any? {
    override fun invoke(scope: jp.d_2, params: gp.a_2): Any? {
        // The repository is used only to read state and events. The view model never receives the
        // repository itself.
        val repository = scope.a(null, PhoneAuthRepository::class, null) as PhoneAuthRepository
        val errorHandler = scope.a(null, ErrorHandler::class, null) as ErrorHandler
        val resources = scope.a(null, Resources::class, null) as Resources
        val navigateUseCase = scope.a(null, NavigateUseCase::class, null) as NavigateUseCase
        val showUseCase = scope.a(null, ShowMessageUseCase::class, null) as ShowMessageUseCase
        val uiMessageUseCase = scope.a(null, UiMessageUseCase::class, null) as UiMessageUseCase
        val linkHandler = scope.a(null, LinkHandler::class, null) as LinkHandler
        val reminderNotificationUseCase =
            scope.a(null, ReminderNotificationUseCase::class, null) as ReminderNotificationUseCase
        val deleteUserUseCase = scope.a(null, DeleteUserUseCase::class, null) as DeleteUserUseCase
        val confirmUserUseCase = scope.a(null, ConfirmUserUseCase::class, null) as ConfirmUserUseCase
        val restoreUserUseCase = scope.a(null, RestoreUserUseCase::class, null) as RestoreUserUseCase
        val removeUserUseCase = scope.a(null, RemoveUserUseCase::class, null) as RemoveUserUseCase
        val logger = scope.a(null, Logger::class, null) as Logger
        val analytics = scope.a(null, AnalyticsTracker::class, null) as AnalyticsTracker
        // The repository's state and events are read once, when the view model is built, and are
        // passed as the last two arguments.
        val state = repository.state()
        val events = repository.events()
        val rateReminderUseCase = scope.a(null, RateReminderUseCase::class, null) as RateReminderUseCase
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
