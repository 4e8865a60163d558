package account.ui

import app.navigation2.Destination

internal sealed class HomeDestination : Destination() {
	/**
	 * The route is read from HomeRoutes.home instead of being repeated here.
	 */
	object HomeDestinationDefault : HomeDestination() {
		override fun route() = HomeRoutes.home.route
	}
}
