/*
 * Registers the custom-scheme URI that lets an external link open the splash destination.
 */
package splash

import androidx.navigation.NavDeepLinkDslBuilder

internal object SplashDeepLink : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(navDeepLink: NavDeepLinkDslBuilder) {
        navDeepLink.uriPattern = "omniapp://splash"
    }
}
