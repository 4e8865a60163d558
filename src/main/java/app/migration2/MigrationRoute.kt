package app.migration2

import androidx.navigation.NamedNavArgument
import app.navigation2.DestinationArgs.fullScreenArg

/**
 * Route and arguments of the migration offer, the start of the migration graph. It shows full
 * screen, without the tab bar, as the log-in screens do.
 */
sealed class MigrationRoute(
    val route: String,
    values: Array<NamedNavArgument> = emptyArray(),
) {
    val arguments = values.toList()

    data object migrate : MigrationRoute("migration-offer", arrayOf(fullScreenArg))
}
