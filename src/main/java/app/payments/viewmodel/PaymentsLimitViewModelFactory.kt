/*
 * Koin definition that builds an EmailUpdateViewModel from user storage, error mapping,
 * user-update, navigation and show use cases resolved from the scope. Injection parameters are
 * ignored, and PaymentsModule binds it to EmailUpdateViewModel.
 */
package app.payments.viewmodel

import app.account.legal.EmailUpdateViewModel
import app.account.usecase.UpdateUserDataUseCase
import app.navigation.usecase.NavigateUseCaseBase
import app.usecase.BaseShowUseCase
import errors.ErrorMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import phoneauth.CurrentUserStorage

val PaymentsLimitViewModelFactory: (Scope, ParametersHolder) -> EmailUpdateViewModel = { scope, _ ->
    EmailUpdateViewModel(
        scope.get<CurrentUserStorage>(),
        scope.get<ErrorMapper>(),
        scope.get<UpdateUserDataUseCase>(),
        scope.get<NavigateUseCaseBase>(),
        scope.get<BaseShowUseCase>()
    )
}
