/*
 * Sealed set of navigation destinations. Migrate takes its route string from
 * MigrationRoute.migrate.
 */
package app.migration2

import app.navigation2.Destination

sealed class NavRoute: Destination() {

        object Migrate : NavRoute(){
            override fun route(): String {
                return MigrationRoute.migrate.route
            }
        }


}
