package app.rating2

import androidx.navigation.NamedNavArgument

/** The rating graph's one sheet. */
object RatingRoute {
    const val route = "rating/sheet"
    val arguments: List<NamedNavArgument> = emptyList()
}
