package app.navigation2

/** One level **up**: the relative command `".."`. */
object UpDestination : Destination() {
    /**
     * Resolved against the current location, so its target depends on it.
     */
    override fun route() = ".."
}
