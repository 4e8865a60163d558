package app.navigation2

/**
 * Base of every route; the features declare their own destinations in their packages.
 */
abstract class Destination {
    abstract fun route(): String

    /**
     * Example: HomeDestination prints as HomeDestination(route=home).
     */
    override fun toString() = "${javaClass.simpleName}(route=${route()})"
}
