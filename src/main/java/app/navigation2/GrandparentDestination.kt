package app.navigation2

/** Two levels up: the relative command `"../.."`. */
object GrandparentDestination : Destination() {
    /**
     * Same relative form as UpDestination, climbing two levels instead of one.
     */
    override fun route() = "../.."
}
