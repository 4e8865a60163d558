package app.paymentmethods

import androidx.navigation.NavDeepLinkDslBuilder

/**
 * Sets the payments deep-link URI pattern on the builder supplied by the navigation DSL.
 */
internal object PaymentsDeepLink : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.uriPattern = "omniapp://payments"
    }
}
