/*
 * Initializer that creates a fresh mutable state holding false each time it is called.
 */
package app.navigation3

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object FalseProvider : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
