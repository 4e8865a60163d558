/*
 * Creates a new mutable Compose state holding an empty string, used for remembered text input.
 */
package app.paymentmethods

import androidx.compose.runtime.mutableStateOf

object EmptyTextStateFactory : Function0<Any> {
    override fun invoke(): Any {
        return mutableStateOf("")
    }
}
