package app.di.payments

import app.location.repository.LocationRepositoryImpl
import splash.StartScreenOptions
import com.google.gson.internal.b_2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Bound as the single LocationProvider; fails to resolve unless StartScreenOptions is registered
 * in Koin.
 */
val PaymentApiDefinition: Scope.(ParametersHolder) -> LocationRepositoryImpl = {
    LocationRepositoryImpl(
        applicationContext = b_2.g(this),
        startScreenOptions = get<StartScreenOptions>()
    )
}
