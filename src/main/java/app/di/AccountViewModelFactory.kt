package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import account.login.AccountViewModel
import app.account.usecase.CurrentUserUseCase
import app.account.usecase.ObserveAccountUseCase
import app.callbacks.RatingCallbacks
import app.error.ErrorHandler
import app.navigation.NavigateUseCase

/** Factory which creates an [AccountViewModel]. */
object AccountViewModelFactory : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? {
        // RatingCallbacks comes from noOpModule when that module is loaded, and then every rating
        // call does nothing. CurrentUserUseCase is a factory, so it is new each time.
        return AccountViewModel(
            scope.get<ErrorHandler>(),
            scope.get<NavigateUseCase>(),
            scope.get<CurrentUserUseCase>(),
            scope.get<ObserveAccountUseCase>(),
            scope.get<RatingCallbacks>()
        )
    }
}
