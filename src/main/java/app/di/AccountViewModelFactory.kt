/*
 * Creates an AccountViewModel from five values, each returned by scope.a for one requested class
 * and cast to it; params goes unused.
 */
package app.di

import account.login.AccountViewModel
import app.account.usecase.CurrentUserUseCase
import app.account.usecase.ObserveAccountUseCase
import app.callbacks.RatingCallbacks
import app.error.ErrorHandler
import app.navigation.NavigateUseCase

/** Factory which creates an [AccountViewModel]. */
object AccountViewModelFactory : (jp.d_2, gp.a_2) -> Any? {
    override fun invoke(scope: jp.d_2, params: gp.a_2): Any? {
        // Arguments are positional, so this order (error handler, navigation, current user,
        // observed account, rating callbacks) must match the AccountViewModel constructor; a value
        // of another type fails its cast with ClassCastException.
        return AccountViewModel(
            scope.a(null, ErrorHandler::class, null) as ErrorHandler,
            scope.a(null, NavigateUseCase::class, null) as NavigateUseCase,
            scope.a(null, CurrentUserUseCase::class, null) as CurrentUserUseCase,
            scope.a(null, ObserveAccountUseCase::class, null) as ObserveAccountUseCase,
            scope.a(null, RatingCallbacks::class, null) as RatingCallbacks
        )
    }
}
