/*
 * Each call creates a new, separate Compose state flag that starts at false.
 */
package app.navigation3

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object FalseSupplier: () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
