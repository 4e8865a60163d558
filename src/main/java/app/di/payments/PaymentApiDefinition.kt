/*
 * Koin definition that builds a LocationRepositoryImpl from the Android context and a resolved
 * StartScreenOptions; androidContext() needs Koin started with a context.
 */
package app.di.payments

import app.location.repository.LocationRepositoryImpl
import splash.StartScreenOptions
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val PaymentApiDefinition: Scope.(ParametersHolder) -> LocationRepositoryImpl = {
    LocationRepositoryImpl(
        application = this.androidContext(),
        startScreenOptions = get<StartScreenOptions>()
    )
}
