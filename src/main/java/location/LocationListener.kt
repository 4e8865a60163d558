package location

/**
 * The location permission the user has given: precise, approximate or none.
 */
enum class LocationListener {
    PRECISE,
    APPROXIMATE,
    DENIED;

    /**
     * Either precise or approximate access counts as granted.
     */
    val granted: Boolean get() = this != DENIED
}
