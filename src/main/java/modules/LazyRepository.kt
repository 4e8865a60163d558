/*
 * Function object that looks up ClosestStationHomeScreenFeature from the Koin scope each time it
 * is invoked, not when it is constructed.
 */
package modules

import app.home.station.ClosestStationHomeScreenFeature
import org.koin.core.scope.Scope

class LazyRepository(private val scope: Scope) : () -> ClosestStationHomeScreenFeature {
    override fun invoke(): ClosestStationHomeScreenFeature {
        val kClass = ClosestStationHomeScreenFeature::class
        return scope.get(clazz = kClass)
    }
}
