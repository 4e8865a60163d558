package app.migration2

import androidx.navigation.NamedNavArgument

/**
 * Route and arguments of the migration offer, the start of the migration graph.
 */
sealed class MigrationRoute(
    val route: String,
    values: Array<NamedNavArgument> = emptyArray(),
) {
    val arguments = values.toList()

    data object migrate : MigrationRoute("migration-offer")
}
