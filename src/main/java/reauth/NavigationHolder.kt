package reauth

import app.navigation2.Destination

/**
 * Where to return after a re-authentication, and what to retry there.
 */
object NavigationHolder {
    var destination: Destination? = null
    var callback: (() -> Unit)? = null
}
