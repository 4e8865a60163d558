/*
 * Koin definition that builds a ContactInfoViewModel from user storage, error mapping,
 * user-update, navigation and show use cases resolved from the scope. PaymentsModule binds it to
 * ContactInfoViewModel, and injection parameters are ignored.
 */
package app.payments.viewmodel

import app.account.legal.ContactInfoViewModel
import app.account.usecase.UpdateUserDataUseCase
import app.navigation.usecase.NavigateUseCaseBase
import app.usecase.BaseShowUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import phoneauth.CurrentUserStorage
import errors.ErrorMapper

internal val PaymentsSettlementViewModelFactory: (Scope, ParametersHolder) -> ContactInfoViewModel = { scope, _ ->
    ContactInfoViewModel(
        scope.get<CurrentUserStorage>(),
        scope.get<ErrorMapper>(),
        scope.get<UpdateUserDataUseCase>(),
        scope.get<NavigateUseCaseBase>(),
        scope.get<BaseShowUseCase>()
    )
}
