/*
 * Sets the vouchers URI pattern on a deep link builder, and can be used as a builder lambda.
 */
package app.stamps

import androidx.navigation.NavDeepLinkDslBuilder

object VouchersDeepLinkConfig : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.uriPattern = "exampleapp://vouchers"
    }
}
