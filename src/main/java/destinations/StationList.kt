package destinations

import app.navigation2.PopToNonGraphDestination
import app.velmetro.presentation.FuelSetupRoute

/**
 * The fuel flow's station and pump choice (its options screen, the step before the confirmation),
 * reached by popping back to it: a sheet opened over it closes onto it. From the location rationale,
 * once access is granted, it goes up to the flow's entry screen. From anywhere else it is the
 * Stations tab, leaving the flow (NavigationRequestHandler).
 */
object StationList : PopToNonGraphDestination() {
    override fun route() = FuelSetupRoute.VelmetroOptionsRoute.route
}
