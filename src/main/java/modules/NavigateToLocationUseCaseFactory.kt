/*
 * Koin definition that builds NavigateToLocationUseCase with the Android Context held by Koin; it
 * is registered as a single, so one instance serves every request.
 */
package modules

import app.stations.location.NavigateToLocationUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NavigateToLocationUseCaseFactory : (Scope, ParametersHolder) -> NavigateToLocationUseCase {
    override fun invoke(p1: Scope, p2: ParametersHolder): NavigateToLocationUseCase = NavigateToLocationUseCase(
        context = p1.androidContext(),
    )
}
