/*
 * Koin definition that builds StationsRepositoryImpl from preferences and a StationsApi resolved
 * through Koin, plus a StationMapper and a ContextHolder created here from the Android Context
 * instead of being resolved.
 */
package modules

import app.context.ContextHolder
import app.context.StationMapper
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import stations.repository.StationsRepositoryImpl

object ServiceBundleFactory : (Scope, ParametersHolder) -> StationsRepositoryImpl {
    override fun invoke(p1: Scope, p2: ParametersHolder): StationsRepositoryImpl = StationsRepositoryImpl(
        jsonPreferences = p1.get(),
        stationsApi = p1.get(),
        stationMapper = StationMapper(p1.androidContext()),
        contextHolder = ContextHolder(p1.androidContext())
    )
}
