/*
 * Deep-link builder that sets the URI pattern opening the destination it is applied to.
 */
package app.rating2

import androidx.navigation.NavDeepLinkDslBuilder

object RatingDeepLink : (NavDeepLinkDslBuilder) -> Unit {

    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.uriPattern = "omniapp://rating"
    }
}
