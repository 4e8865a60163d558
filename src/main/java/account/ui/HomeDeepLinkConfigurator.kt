package account.ui

import androidx.navigation.NavDeepLinkDslBuilder

object HomeDeepLinkConfigurator : (NavDeepLinkDslBuilder) -> Unit {
	override fun invoke(options: NavDeepLinkDslBuilder) = with(options) {
		// Matches URIs with the exampleapp scheme and the home host.
		uriPattern = "exampleapp://home"
	}
}
