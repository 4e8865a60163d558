/*
 * Ties fuel-setup screens into the Destination type. route() returns the route property that each
 * object sets, so these singletons can be passed wherever a Destination is expected. Code can also
 * test them for BottomBarHidden. Because the class is sealed, the set of routes is fixed to the
 * objects declared here.
 */
package app.velmetro.presentation

import app.navigation2.BottomBarHidden
import app.navigation2.Destination

/**
 * Each object wraps one FuelScreens route, and BottomBarHidden marks the routes shown
 * without the bottom bar.
 */
sealed class FuelSetupRoute : Destination() {
    abstract val route: String

    /**
     * Bridges the property to the Destination override, so both give the same string.
     */
    override fun route(): String = route

    /**
     * Also implements BottomBarHidden, so the bottom bar is hidden on onboarding as well as on the
     * four marked routes below.
     */
    object OnboardingRoute : FuelSetupRoute(), BottomBarHidden {
        override val route: String = FuelScreens.Onboarding.route
    }

    /**
     * StationSearch through ChangePump do not implement BottomBarHidden.
     */
    object StationSearchRoute : FuelSetupRoute() {
        override val route: String = FuelScreens.StationSearch.route
    }

    object LocationPermissionRoute : FuelSetupRoute() {
        override val route: String = FuelScreens.LocationPermission.route
    }

    object LogInRoute : FuelSetupRoute() {
        override val route: String = FuelScreens.LogInBottomSheet.route
    }

    object FleetCardPaymentRoute : FuelSetupRoute() {
        override val route: String = FuelScreens.FleetCardPaymentBottomSheet.route
    }

    object ChangePaymentRoute : FuelSetupRoute() {
        override val route: String = FuelScreens.ChangePaymentBottomSheet.route
    }

    object ReceiptRoute : FuelSetupRoute() {
        override val route: String = FuelScreens.ReceiptBottomSheet.route
    }

    object ChangePumpRoute : FuelSetupRoute() {
        override val route: String = FuelScreens.ChangePumpBottomSheet.route
    }

    // These routes hide the bottom bar
    object VelmetroOptionsRoute : FuelSetupRoute(), BottomBarHidden {
        override val route: String = FuelScreens.VelmetroOptionsScreen.route
    }

    object ReEntryPointRoute : FuelSetupRoute(), BottomBarHidden {
        override val route: String = FuelScreens.ReEntryPoint.route
    }

    object VelmetroInProgressRoute : FuelSetupRoute(), BottomBarHidden {
        override val route: String = FuelScreens.VelmetroInProgressScreen.route
    }

    object VelmetroFinishedRoute : FuelSetupRoute(), BottomBarHidden {
        override val route: String = FuelScreens.VelmetroFinishedScreen.route
    }

    /**
     * Does not implement BottomBarHidden, so it keeps the bottom bar even though it follows the
     * hidden group.
     */
    object EntryPointRoute : FuelSetupRoute() {
        override val route: String = FuelScreens.EntryPoint.route
    }
}
