package stations

import app.navigation2.Destination

/** The stations tab's screens that the tab bar returns to. */
sealed class ScreenRoute : Destination() {
    object MainRoute : ScreenRoute() {
        override fun route(): String = StationsDestinations.Main.route
    }
}
