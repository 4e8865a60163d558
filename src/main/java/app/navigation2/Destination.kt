package app.navigation2

/**
 * Sealed, so every destination kind is declared in this package and module.
 */
sealed class Destination {
    abstract fun route(): String

    /**
     * Example: HomeDestination prints as HomeDestination(route=home).
     */
    override fun toString() = "${javaClass.simpleName}(route=${route()})"
}
