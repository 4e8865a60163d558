/*
 * Each invocation returns a new Compose MutableState initialised to false.
 */
package se.q8.mobileapp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object FalseSupplier : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(false)
}
