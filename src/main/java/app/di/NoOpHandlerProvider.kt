/*
 * Returns a newly constructed NoOpHandler on every call, ignoring both the scope and the
 * parameters it receives.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Provider which returns a [NoOpHandler]. */
object NoOpHandlerProvider : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? {
        return NoOpHandler()
    }
}
