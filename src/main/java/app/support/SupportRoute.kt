package app.support

import androidx.navigation.NamedNavArgument

/** The support graph's one screen. */
object SupportRoute {
    const val route = "support/main"
    val arguments: List<NamedNavArgument> = emptyList()
}
