/*
 * Functional interface that yields a Destination on demand, so a lambda can implement it.
 */
package navigation

import app.navigation2.Destination

internal fun interface RouteProvider {
    fun getRoute(): Destination
}
