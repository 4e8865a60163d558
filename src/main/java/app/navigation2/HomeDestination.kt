package app.navigation2

/** Routes to the Home tab's path. */
object HomeDestination : Destination() {
    /**
     * Reuses HomeTab's path, so this routes to "home" and follows any change to it.
     */
    override fun route() = TabDestination.HomeTab.path
}
