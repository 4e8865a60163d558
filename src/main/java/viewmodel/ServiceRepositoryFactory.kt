package viewmodel

import arguments.InjectionArguments
import injection.InjectionScope
import migration.MigrationPolicy
import splash.StartScreenOptions

/**
 * The injection arguments are ignored; only the migration policy comes from the scope.
 */
val ServiceRepositoryFactory = { scope: InjectionScope, _: InjectionArguments ->
    StartScreenOptions(
        migrationPolicy = scope.resolve(null, MigrationPolicy::class, null),
    )
}
