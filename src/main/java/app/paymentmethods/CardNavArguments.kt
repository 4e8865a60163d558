/*
 * Declares the cardId and entrySource navigation arguments and reads the entry source back from a
 * back stack entry as an EntrySource enum value.
 */
package app.paymentmethods

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.navArgument
import app.events.CardEvent

object CardNavArguments {

    val cardIdArg: NamedNavArgument =
        navArgument(
            "cardId",
            CardIdNavArgument,
        )

    val entrySourceArg: NamedNavArgument =
        navArgument(
            "entrySource",
            EntrySourceNavArgument,
        )

    fun getEntrySource(backStackEntry: NavBackStackEntry): CardEvent.EntrySource {
        // Fails with IllegalStateException when the entry has no arguments bundle or no string
        // stored under the argument's name.
        val entrySource = backStackEntry.arguments?.getString(entrySourceArg.name)
            ?: error("EntrySource argument must be provided")
        // valueOf throws IllegalArgumentException unless the string exactly matches an EntrySource
        // constant name.
        return CardEvent.EntrySource.valueOf(entrySource)
    }
}
