/*
 * Each invocation returns a new Compose MutableState initialised to true.
 */
package se.q8.mobileapp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object TrueSupplier : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(true)
}
