package app.di2

import app.clock.ClockContext
import com.google.gson.internal.b_2
import injection.Scope
import parameters.ParametersHolder

class GsonFactory : Function2<Scope, ParametersHolder, ClockContext> {

    /**
     * Passes the scope to b_2.g and wraps the result in a ClockContext. The parameters are
     * ignored.
     */
    override fun invoke(thisScope: Scope, it: ParametersHolder): ClockContext
        = ClockContext(b_2.g(thisScope))

    companion object { val instance = GsonFactory() }
}
