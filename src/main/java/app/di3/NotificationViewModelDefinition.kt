/*
 * Builds NotificationViewModel from two scope lookups, a navigate use case and an event sink, each
 * resolved by its parameter type.
 */
package app.di3

import app.notification.NotificationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NotificationViewModelDefinition :
    Function2<Scope, ParametersHolder, NotificationViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): NotificationViewModel {
        return NotificationViewModel(
            navigateUseCase = p1.get(),
            eventSink = p1.get()
        )
    }
}
