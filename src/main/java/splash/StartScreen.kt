/*
 * Sealed set of start destinations in which route() returns the abstract route property, and the
 * splash case reads its route from SplashRoutes on each access.
 */
package splash

import app.navigation2.Destination

sealed class StartScreen : Destination() {
    abstract val route: String

    override fun route() = route

    object SplashStartScreen : StartScreen() {
        override val route: String
            get() = SplashRoutes.splash.route
    }
}
