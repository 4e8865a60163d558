package app.di3

import wash.ui.WashViewModel2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountViewModelDefinition :
    Function2<Scope, ParametersHolder, WashViewModel2> {
    override fun invoke(p1: Scope, p2: ParametersHolder): WashViewModel2 {
        // Named arguments tie each lookup to its parameter, so reordering the constructor is
        // harmless; all eleven types must resolve or creation throws.
        return WashViewModel2(
            errorMapper = p1.get(),
            localStore = p1.get(),
            stationFlow = p1.get(),
            buildUseCase = p1.get(),
            dataUseCase = p1.get(),
            paymentMethodByIdUseCase = p1.get(),
            currentUserUseCase = p1.get(),
            currentUserStorage = p1.get(),
            jsonPreferences = p1.get(),
            navHelper = p1.get(),
            successActionFlow = p1.get()
        )
    }
}
