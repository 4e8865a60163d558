/*
 * Deep-link pattern for the stations destination, with no path arguments.
 */
package stations

import androidx.navigation.NavDeepLinkDslBuilder

val StationsDeepLink: NavDeepLinkDslBuilder.() -> Unit =
    {
        uriPattern = "exampleapp://stations"
    }
