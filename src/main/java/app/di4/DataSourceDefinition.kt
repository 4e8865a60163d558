package app.di4

import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import logs.LogsArchiver
import org.koin.core.parameter.ParametersHolder

/**
 * Builds the archiver from the scope's context; parameters ignored.
 */
val DataSourceDefinition: (Scope, ParametersHolder) -> LogsArchiver =
    { scope, _ ->
        LogsArchiver(scope.androidContext())
    }
