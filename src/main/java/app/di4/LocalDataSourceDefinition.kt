package app.di4

import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import logs.LogsWriter
import org.koin.core.parameter.ParametersHolder

/**
 * Builds the writer from the scope's context; parameters ignored.
 */
val LocalDataSourceDefinition: (Scope, ParametersHolder) -> LogsWriter =
    { scope, _ ->
        LogsWriter(scope.androidContext())
    }
