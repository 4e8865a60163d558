package app.redirect

import app.navigation2.Destination

/** Where the app goes once the current flow ends; the re-auth screen's system back sets it. */
object PendingRedirect {
    var destination: Destination? = null
        private set

    fun update(destination: Destination?) {
        this.destination = destination
    }
}
