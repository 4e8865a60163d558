/*
 * Registers the custom-scheme URI that lets an external link open the support destination.
 */
package support

import androidx.navigation.NavDeepLinkDslBuilder

internal object SupportDeepLink : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(navDeepLink: NavDeepLinkDslBuilder) {
        navDeepLink.uriPattern = "omniapp://support"
    }
}
