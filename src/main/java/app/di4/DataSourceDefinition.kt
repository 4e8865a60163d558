/*
 * Definition that builds a LogsArchiver from the context obtained through the scope.
 */
package app.di4

import com.google.gson.internal.getContext
import di.Scope
import logs.LogsArchiver
import params.ParametersHolder

/**
 * Parameters are ignored.
 */
val DataSourceDefinition: (Scope, ParametersHolder) -> LogsArchiver =
    { scope, _ ->
        LogsArchiver(scope.getContext())
    }
