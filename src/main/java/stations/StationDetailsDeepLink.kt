/*
 * Deep-link pattern whose stationId path segment feeds the details destination's argument.
 */
package stations

import androidx.navigation.NavDeepLinkDslBuilder

val StationDetailsDeepLink: NavDeepLinkDslBuilder.() -> Unit =
    {
        uriPattern = "exampleapp://stations/{stationId}"
    }
