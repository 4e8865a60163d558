/*
 * Hosts the NavHost and connects it to the stream of navigation requests. An effect with a
 * constant key starts the use case once and hands each Destination to NavigationRequestHandler. A
 * second effect runs on each back stack change: it logs the route path and clears the view model
 * stores of graphs that no longer parent any entry.
 */
package app.navigation4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import app.navigation.usecase.DestinationUseCaseBase
import app.navigation2.Destination
import app.nortatra.NortaTraStoreHolder
import org.koin.compose.koinInject
import timber.log.Timber

@Composable
fun OmniNavigationComponent(
    navController: NavHostController,
    handleNavigationRequest: DestinationUseCaseBase,
    startDestination: Destination,
    builder: NavGraphBuilder.() -> Unit
) {
    val holder = koinInject<NortaTraStoreHolder>()
    val currentRoute = navController.currentBackStackEntryAsState()
    // Keyed on the current entry, so this runs again after every navigation, pops included.
    LaunchedEffect(currentRoute.value) {
        Timber.tag("Routing")
        Timber.d(
            "Route changed: %s",
            currentRoute.value?.destination
                ?.let { destination ->
                    val routeParts = mutableListOf(destination.route)
                    // Walks up the parent graphs. For screen A in graph G under a root with no
                    // route, the parts reverse to null/G/A, and removing the prefix logs G/A.
                    var parent = destination.parent
                    while (parent != null) {
                        routeParts.add(parent.route)
                        parent = parent.parent
                    }
                    routeParts.reversed()
                        .joinToString("/")
                        .removePrefix("null/")
                }
        )
        // Clear the stores of graphs that no longer appear on the back stack
        holder.entries.iterator()
            .forEach { (id, store) ->
                navController.currentBackStack.value.any { entry ->
                        entry.destination.parent?.id == id
                    }
                    .let { isAttached ->
                        if (!isAttached) {
                            // A store stays alive only while some entry's direct parent has its
                            // id. Clearing does not remove the holder entry, so later passes clear
                            // it again while it stays detached.
                            Timber.i("onAbandoned(): %s", store.route)
                            store.viewModelStore.clear()
                        }
                    }
            }
    }
    // The constant key keeps request handling running across route changes instead of restarting
    // it.
    LaunchedEffect("navigation") {
        handleNavigationRequest.executeSuspend(this) {
            onSuccess = NavigationRequestHandler(navController)
        }
    }
    NavHost(
        navController = navController,
        startDestination = startDestination.route(),
        builder = builder
    )
}
