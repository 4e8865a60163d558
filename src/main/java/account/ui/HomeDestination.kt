package account.ui

import app.navigation2.Destination

internal sealed class HomeDestination : Destination() {
	abstract val route: String

	override fun route() = route

	/** The Home tab graph starts at the default destination. */
	companion object {
		val route get() = HomeDestinationDefault.route
	}

	/**
	 * The route is read from HomeRoutes.home instead of being repeated here.
	 */
	object HomeDestinationDefault : HomeDestination() {
		override val route = HomeRoutes.home.route
	}
}
