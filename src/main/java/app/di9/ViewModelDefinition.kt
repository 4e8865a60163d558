/*
 * Builds a new VelmetroViewModel on each request, filling every constructor argument with
 * p1.get(), so Koin picks each binding from that parameter's declared type.
 */
package app.di9

import app.velmetro.presentation.VelmetroViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelDefinition : Function2<Scope, ParametersHolder, VelmetroViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): VelmetroViewModel {
        // Each argument type needs a binding in a loaded module, or Koin throws when the view
        // model is created.
        return VelmetroViewModel(
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
        )
    }
}
