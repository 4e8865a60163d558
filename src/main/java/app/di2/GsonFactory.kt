package app.di2

import app.clock.ClockContext
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

class GsonFactory : Function2<Scope, ParametersHolder, ClockContext> {

    /**
     * Wraps the Android context from the scope the result in a ClockContext. The parameters are
     * ignored.
     */
    override fun invoke(thisScope: Scope, it: ParametersHolder): ClockContext
        = ClockContext(thisScope.androidContext())

    companion object { val instance = GsonFactory() }
}
