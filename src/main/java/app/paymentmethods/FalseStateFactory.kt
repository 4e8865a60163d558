/*
 * Creates a new mutable Compose state set to false, used as a remembered flag.
 */
package app.paymentmethods

import androidx.compose.runtime.mutableStateOf

object FalseStateFactory : Function0<Any> {
    override fun invoke(): Any {
        return mutableStateOf(false)
    }
}
