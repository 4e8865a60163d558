package account.ui

/**
 * Routes inside the home tab's graph.
 */
internal enum class HomeRoutes(val route: String) {
    home("home/main"),
}
