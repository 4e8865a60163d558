package splash

/** Route strings of the splash graph. */
internal enum class SplashRoutes(val route: String) {
    splash("start"),
}
