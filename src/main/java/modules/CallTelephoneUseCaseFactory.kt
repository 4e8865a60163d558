/*
 * Koin definition that builds CallTelephoneUseCaseImpl from the Android Context held by Koin; the
 * lookup fails if Koin was started without androidContext.
 */
package modules

import app.stations.details.CallTelephoneUseCaseImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CallTelephoneUseCaseFactory : (Scope, ParametersHolder) -> CallTelephoneUseCaseImpl {
    override fun invoke(p1: Scope, p2: ParametersHolder): CallTelephoneUseCaseImpl = CallTelephoneUseCaseImpl(
        context = p1.androidContext()
    )
}
