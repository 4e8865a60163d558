/*
 * Koin definition that builds ObserveCurrentOpeningStatusUseCaseImpl.
 */
package modules

import app.stations.details.ObserveCurrentOpeningStatusUseCaseImpl
import java.time.Clock
import java.time.ZoneId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ObserveCurrentOpeningStatusUseCaseFactory : (Scope, ParametersHolder) -> ObserveCurrentOpeningStatusUseCaseImpl {
    override fun invoke(p1: Scope, p2: ParametersHolder): ObserveCurrentOpeningStatusUseCaseImpl {
        return ObserveCurrentOpeningStatusUseCaseImpl(
            clock = Clock.system(ZoneId.of("Europe/Stockholm"))
        )
    }
}
