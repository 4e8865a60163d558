package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import errors.ErrorMapper

/** Provider which returns an [ErrorMapper] over the scope's Jackson mapper. */
object SessionProvider : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? {
        // The shared Jackson mapper reads the error bodies.
        return ErrorMapper(scope.get())
    }
}
