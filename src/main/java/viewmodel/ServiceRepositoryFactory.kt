/*
 * Koin definition that builds StartScreenOptions from the scope's MigrationPolicy.
 */
package viewmodel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import migration.MigrationPolicy
import splash.StartScreenOptions

/**
 * Parameters are ignored.
 */
internal val ServiceRepositoryFactory = { scope: Scope, _: ParametersHolder ->
    StartScreenOptions(
        migrationStatus = scope.get(MigrationPolicy::class),
    )
}
