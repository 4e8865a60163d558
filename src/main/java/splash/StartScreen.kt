package splash

import app.navigation2.Destination

sealed class StartScreen : Destination() {
    /**
     * The splash graph's start screen.
     */
    object SplashStartScreen : StartScreen() {
        override fun route() = "start"
    }
}
