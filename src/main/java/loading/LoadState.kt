package loading

/**
 * Where a home screen feature is in loading its content.
 */
enum class LoadState {
    LOADING,
    LOADED,
    ERROR,
}
