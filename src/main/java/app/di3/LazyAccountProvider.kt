package app.di3

import app.home.wash.ActiveWashesHomeScreenFeature
import org.koin.core.scope.Scope

// Resolves the feature from the scope only when it is first asked for.
class LazyAccountProvider(private val scope: Scope): Function0<ActiveWashesHomeScreenFeature> {
    /**
     * Each call asks the scope again; the single registration returns one shared instance.
     */
    override fun invoke(): ActiveWashesHomeScreenFeature = scope.get()
}
