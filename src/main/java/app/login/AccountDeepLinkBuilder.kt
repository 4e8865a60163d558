/*
 * Deep-link setup: when the navigation DSL calls it, it sets the builder's uriPattern for the
 * account screen.
 */
package app.login

import androidx.navigation.NavDeepLinkDslBuilder

object AccountDeepLinkBuilder : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.uriPattern = "exampleapp://my-account"
    }
}
