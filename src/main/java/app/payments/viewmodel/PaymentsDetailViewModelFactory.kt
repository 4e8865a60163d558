/*
 * Koin definition that builds a ConsentSessionViewModel from the current-user and navigation use
 * cases, ignoring any injection parameters. PaymentsModule registers it for
 * ConsentSessionViewModel.
 */
package app.payments.viewmodel

import app.account.legal.ConsentSessionViewModel
import app.account.usecase.CurrentUserUseCase
import app.navigation.usecase.NavigateUseCaseBase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val PaymentsDetailViewModelFactory : Function2<Scope, ParametersHolder, ConsentSessionViewModel> = { scope, _ ->
    ConsentSessionViewModel(
        scope.get<CurrentUserUseCase>(),
        scope.get<NavigateUseCaseBase>(),
    )
}
