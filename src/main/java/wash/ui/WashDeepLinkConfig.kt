/*
 * Sets a deep link's URI pattern to one fixed URI with no arguments.
 */
package wash.ui

import androidx.navigation.NavDeepLinkDslBuilder

object WashDeepLinkConfig : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(receiver: NavDeepLinkDslBuilder) {
        receiver.uriPattern = "omniapp://wash-with-app"
    }
}
