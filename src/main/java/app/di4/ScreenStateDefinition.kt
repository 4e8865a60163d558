package app.di4

import di.Scope
import migration.AccountMigration
import params.ParametersHolder

/**
 * Migration source and current user storage both come from scope.
 */
val ScreenStateDefinition: (Scope, ParametersHolder) -> AccountMigration =
    { scope, _ ->
        AccountMigration(
            migrationSource = scope.get(),
            currentUserStorage = scope.get(),
        )
    }
