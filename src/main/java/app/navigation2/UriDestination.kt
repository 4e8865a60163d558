package app.navigation2

import android.net.Uri

/** A destination given by a full [uri]. */
data class UriDestination(val uri: Uri) : Destination() {
    /**
     * The whole URI string is the route, not a single path segment.
     */
    override fun route() = uri.toString()
}
