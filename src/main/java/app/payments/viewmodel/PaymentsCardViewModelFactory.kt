/*
 * Koin definition that builds a ProfileViewModel by pulling five collaborators from the resolving
 * scope in constructor order. It ignores the parameters holder, so arguments passed at injection
 * never reach it. PaymentsModule binds it to ProfileViewModel.
 */
package app.payments.viewmodel

import app.account.legal.ProfileViewModel
import app.account.usecase.GetMarketingConsentsUseCase
import app.account.usecase.MarketingConsentsUseCase
import app.navigation.usecase.NavigateUseCaseBase
import app.usecase.BaseShowUseCase
import errors.ErrorMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each scope.get fails at creation time if its type has no binding in the scope.
 */
internal val PaymentsCardViewModelFactory: (Scope, ParametersHolder) -> ProfileViewModel = { scope, _ ->
    ProfileViewModel(
        scope.get<ErrorMapper>(),
        scope.get<GetMarketingConsentsUseCase>(),
        scope.get<MarketingConsentsUseCase>(),
        scope.get<NavigateUseCaseBase>(),
        scope.get<BaseShowUseCase>()
    )
}
