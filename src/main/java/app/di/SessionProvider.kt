package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Provider which returns an [ErrorMapper] bound to the current scope. */
object SessionProvider : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? {
        // Passes the scope itself rather than dependencies resolved from it.
        return ErrorMapper(scope)
    }
}
