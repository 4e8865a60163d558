/*
 * Creates a new mutable Compose state holding an empty string, used as a remembered initial value.
 */
package app.paymentmethods

import androidx.compose.runtime.mutableStateOf

object EmptyStringStateFactory : Function0<Any> {
    override fun invoke(): Any {
        return mutableStateOf("")
    }
}
