package app.di3

import wash.ui.PaymentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SearchViewModelDefinition :
    Function2<Scope, ParametersHolder, PaymentViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PaymentViewModel {
        // useCase and paymentMethodsUseCase are separate lookups, each resolved by its own
        // parameter type.
        return PaymentViewModel(
            errorMapper = p1.get(),
            useCase = p1.get(),
            navigateUseCase = p1.get(),
            paymentMethodsUseCase = p1.get(),
            baseShowUseCase = p1.get()
        )
    }
}
