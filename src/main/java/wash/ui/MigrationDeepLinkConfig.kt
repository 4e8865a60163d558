/*
 * Sets a deep link's URI pattern to the fixed washmigration path under the scheme given to the
 * constructor.
 */
package wash.ui

import androidx.navigation.NavDeepLinkDslBuilder

class MigrationDeepLinkConfig(
    private val scheme: String
) : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(receiver: NavDeepLinkDslBuilder) {
        receiver.uriPattern = "$scheme://deeplink/washmigration"
    }
}
