/*
 * Koin definition that builds an EmailUpdateViewModel, imported under the alias
 * EditEmailViewModel, from the same five dependencies and in the same order as
 * PaymentsLimitViewModelFactory. The injection parameters are ignored.
 */
package app.payments.viewmodel

import app.account.legal.EmailUpdateViewModel as EditEmailViewModel
import app.account.usecase.UpdateUserDataUseCase
import app.navigation.usecase.NavigateUseCaseBase
import app.usecase.BaseShowUseCase
import errors.ErrorMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import phoneauth.CurrentUserStorage

val PaymentsOverviewViewModelFactory: (Scope, ParametersHolder) -> EditEmailViewModel = { scope, _ ->
    EditEmailViewModel(
        scope.get<CurrentUserStorage>(),
        scope.get<ErrorMapper>(),
        scope.get<UpdateUserDataUseCase>(),
        scope.get<NavigateUseCaseBase>(),
        scope.get<BaseShowUseCase>()
    )
}
