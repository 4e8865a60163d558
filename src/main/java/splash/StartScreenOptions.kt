/*
 * Chooses the first screen after splash. It picks the migration destination when the policy says
 * the account should migrate, and home otherwise. It logs both the policy result and the chosen
 * destination.
 */
package splash

import logging.AppLogger
import migration.MigrationPolicy
import app.navigation2.Destination
import app.navigation2.HomeDestination
import app.navigation2.NamedDestination

internal class StartScreenOptions(private val migrationStatus: MigrationPolicy) {

    fun resolveStartScreen(): Destination {
        // The policy is queried once per call, and that one result drives both the log line and
        // the branch.
        val shouldMigrate = migrationStatus.shouldMigrateAccount()

        AppLogger.Logger.tag("StartScreenOptions")
        AppLogger.Logger.d("shouldMigrate: %s", shouldMigrate)

        // For example, shouldMigrate = true yields MigrationDestination, and false yields
        // HomeDestination.
        val startScreen: Destination = if (shouldMigrate) {
            NamedDestination.MigrationDestination
        } else {
            HomeDestination
        }

        AppLogger.Logger.tag("StartScreenOptions")
        AppLogger.Logger.d("Start screen is: %s", startScreen)

        return startScreen
    }

}
