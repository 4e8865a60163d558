package app.navigation4

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavHostController
import app.navigation2.CurrentDestination
import app.navigation2.Destination
import app.navigation2.GrandparentDestination
import app.navigation2.HomeDestination
import app.navigation2.PopToNonGraphDestination
import app.navigation2.PopToPreviousDestination
import app.navigation2.TabDestination
import app.navigation2.UpDestination
import app.navigation2.UriDestination
import app.velmetro.presentation.FuelScreens
import destinations.StationList
import timber.log.Timber

internal class NavigationRequestHandler(private val navController: NavHostController) :
    (Destination) -> Unit {
    override fun invoke(destination: Destination) {
        Timber.tag("Routing")
        Timber.d("Will handle navigation request: %s", destination)
        // The first matching branch wins, so the equality checks come before the type checks.
        when {
            // Counts from the top of the stack. With [graph, start, A, B, C], it pops down to A
            // and keeps A. With fewer than three entries, nothing happens.
            destination == GrandparentDestination -> navController.currentBackStack.value
                .reversed().drop(2)
                .firstOrNull()
                ?.run {
                    navController.popBackStack(this.destination.id, inclusive = false, saveState = false)
                }


            destination == UpDestination -> navController.navigateUp()

            destination == HomeDestination -> navController
                .navigate(
                    destination.route(),
                    PopToRootBuilder
                )

            destination is TabDestination -> {
                val target = when (destination) {
                    TabDestination.AccountTab -> app.login.AccountRoute.MainRoute
                    TabDestination.HomeTab -> account.ui.HomeDestination.HomeDestinationDefault
                    TabDestination.StationsTab -> stations.ScreenRoute.MainRoute
                    TabDestination.DiscoverTab -> destination
                }
                val route = target.route()
                // Returns to the tab's existing entry if it is on the stack. State is saved for
                // every target except AccountRoute.MainRoute.
                navController
                    .popBackStack(
                        route,
                        inclusive = false,
                        saveState = target != app.login.AccountRoute.MainRoute
                    )
                    .takeIf { it }
                    ?: run {
                        // The route is not on the stack, so navigate to it fresh.
                        navController
                            .navigate(
                                route,
                                PopUpToRouteBuilder(navController)
                            )
                    }
            }

            destination is PopToPreviousDestination -> navController
                .navigate(
                    destination.route(),
                    PopToPreviousBuilder(navController)
                )

            // From the fuel flow's location rationale with location access granted, StationList goes
            // up to the flow's entry screen, where the station lookup goes on; refused, it leaves as below.
            destination == StationList &&
                navController.currentDestination?.route == FuelScreens.LocationPermission.route &&
                listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).any {
                    ContextCompat.checkSelfPermission(navController.context, it) == PackageManager.PERMISSION_GRANTED
                } -> navController.navigateUp()

            // StationList pops back to the fuel flow's options screen only from a screen over it
            // (a sheet); from that screen or any other it leaves the flow for the Stations tab.
            destination == StationList &&
                navController.previousBackStackEntry?.destination?.route != destination.route() ->
                invoke(TabDestination.StationsTab)

            destination is PopToNonGraphDestination -> navController
                .navigate(
                    destination.route(),
                    PopToNonGraphBuilder(navController)
                )

            // A link that no route matches is logged rather than thrown: a throw here would end
            // the request flow, and nothing would navigate again.
            destination is UriDestination -> try {
                navController
                    .navigate(
                        NavDeepLinkRequest.Builder.fromUri(destination.uri)
                            .build()
                    )
            } catch (e: IllegalArgumentException) {
                Timber.e(e, "Failed to navigate to deep link: %s", destination.uri)
            }

            // CurrentDestination matches no branch, so requesting it does nothing.
            destination != CurrentDestination -> navController
                .navigate(
                    route = destination.route()
                )
        }

    }
}
