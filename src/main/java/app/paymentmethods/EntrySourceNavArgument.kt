/*
 * Configures the entry-source argument as a nullable string that falls back to a fixed constant
 * name when the route omits it.
 */
package app.paymentmethods

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object EntrySourceNavArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        with(builder) {
            type = NavType.StringType
            defaultValue = "SESSION_FLOW"
            nullable = true
        }
    }
}
