/*
 * Koin definition that builds a LegalViewModel from six dependencies resolved in constructor
 * order: navigation, current user, a parameterized use case, a logger, a unit flow use case and an
 * event sink. Parameters passed at injection are ignored.
 */
package app.payments.viewmodel

import app.account.legal.LegalViewModel
import app.account.usecase.CurrentUserUseCase
import app.account.usecase.ParameterizedUseCase
import app.events.EventSink
import app.logging.Logger2
import app.navigation.usecase.NavigateUseCaseBase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecase.UnitFlowUseCase

val PaymentsMainViewModelFactory: (Scope, ParametersHolder) -> LegalViewModel = { scope, _ ->
    LegalViewModel(
        scope.get<NavigateUseCaseBase>(),
        scope.get<CurrentUserUseCase>() ,
        scope.get<ParameterizedUseCase>(),
        scope.get<Logger2>(),
        scope.get<UnitFlowUseCase>(),
        scope.get<EventSink>()
    )
}
