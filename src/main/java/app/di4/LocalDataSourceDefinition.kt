/*
 * Definition that builds a LogsWriter from the context obtained through the scope.
 */
package app.di4

import com.google.gson.internal.getContext
import di.Scope
import logs.LogsWriter
import params.ParametersHolder

/**
 * Parameters are ignored.
 */
val LocalDataSourceDefinition: (Scope, ParametersHolder) -> LogsWriter =
    { scope, _ ->
        LogsWriter(scope.getContext())
    }
