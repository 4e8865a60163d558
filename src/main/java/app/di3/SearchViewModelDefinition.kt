package app.di3

import wash.ui.PaymentMethodsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SearchViewModelDefinition :
    Function2<Scope, ParametersHolder, PaymentMethodsViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PaymentMethodsViewModel {
        // paymentService and navigationHandler are separate lookups, each resolved by its own
        // parameter type.
        return PaymentMethodsViewModel(
            paymentRepository = p1.get(),
            paymentService = p1.get(),
            washProductRepository = p1.get(),
            navigationHandler = p1.get(),
            analyticsTracker = p1.get()
        )
    }
}
