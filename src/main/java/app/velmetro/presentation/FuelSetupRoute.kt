package app.velmetro.presentation

import app.navigation2.BottomBarHidden
import app.navigation2.Destination

/**
 * Each object wraps one VelmetroDestinations route, and BottomBarHidden marks the routes shown
 * without the bottom bar.
 */
sealed class FuelSetupRoute : Destination() {

    /**
     * Onboarding also hides the bottom bar, alongside the four routes grouped further down.
     */
    object OnboardingRoute : FuelSetupRoute(), BottomBarHidden {
        override val route: String = VelmetroDestinations.Onboarding.route
    }

    object StationSearchRoute : FuelSetupRoute() {
        override val route: String = VelmetroDestinations.StationSearch.route
    }

    object LocationPermissionRoute : FuelSetupRoute() {
        override val route: String = VelmetroDestinations.LocationPermission.route
    }

    /**
     * The bottom sheet routes from here to ChangePumpRoute keep the bottom bar because none of
     * them implements BottomBarHidden.
     */
    object LogInRoute : FuelSetupRoute() {
        override val route: String = VelmetroDestinations.LogInBottomSheet.route
    }

    object FleetCardPaymentRoute : FuelSetupRoute() {
        override val route: String = VelmetroDestinations.FleetCardPaymentBottomSheet.route
    }

    object ChangePaymentRoute : FuelSetupRoute() {
        override val route: String = VelmetroDestinations.ChangePaymentBottomSheet.route
    }

    object ReceiptRoute : FuelSetupRoute() {
        override val route: String = VelmetroDestinations.ReceiptBottomSheet.route
    }

    object ChangePumpRoute : FuelSetupRoute() {
        override val route: String = VelmetroDestinations.ChangePumpBottomSheet.route
    }

    // These routes hide the bottom bar
    object VelmetroOptionsRoute : FuelSetupRoute(), BottomBarHidden {
        override val route: String = VelmetroDestinations.VelmetroOptionsScreen.route
    }

    object ReEntryPointRoute : FuelSetupRoute(), BottomBarHidden {
        override val route: String = VelmetroDestinations.ReEntryPoint.route
    }

    object VelmetroInProgressRoute : FuelSetupRoute(), BottomBarHidden {
        override val route: String = VelmetroDestinations.VelmetroInProgressScreen.route
    }

    object VelmetroFinishedRoute : FuelSetupRoute(), BottomBarHidden {
        override val route: String = VelmetroDestinations.VelmetroFinishedScreen.route
    }

    /**
     * Unlike ReEntryPointRoute, EntryPointRoute keeps the bottom bar visible.
     */
    object EntryPointRoute : FuelSetupRoute() {
        override val route: String = VelmetroDestinations.EntryPoint.route
    }
}
