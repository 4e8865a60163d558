/*
 * Builds TransferWashProductViewModel for AppModules' viewModel entry, resolving all seven
 * arguments from the scope by type.
 */
package app.di3

import wash.ui.TransferWashProductViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SettingsViewModelDefinition :
    Function2<Scope, ParametersHolder, TransferWashProductViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): TransferWashProductViewModel {
        // get() throws at creation time, not at module load, if any argument's type lacks a
        // definition.
        return TransferWashProductViewModel(
            resources = p1.get(),
            errorMapper = p1.get(),
            navigateUseCase = p1.get(),
            useCase = p1.get(),
            baseShowUseCase = p1.get(),
            eventSink = p1.get(),
            paymentMethods = p1.get()
        )
    }
}
