/*
 * Koin definition that builds an AccountMigration from a migration source and omniAppAuth, both
 * resolved from scope.
 */
package app.di4

import org.koin.core.scope.Scope
import migration.AccountMigration
import org.koin.core.parameter.ParametersHolder

/**
 * Each argument's type is inferred from AccountMigration's constructor.
 */
val ScreenStateDefinition: (Scope, ParametersHolder) -> AccountMigration =
    { scope, _ ->
        AccountMigration(
            migrationSource = scope.get(),
            omniAppAuth = scope.get(),
        )
    }
