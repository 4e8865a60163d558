/*
 * Configures a navigation argument builder to type the argument as a string, as the cardId
 * argument uses.
 */
package app.paymentmethods

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object CardIdNavArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        with(builder) {
            type = NavType.StringType
        }
    }
}
