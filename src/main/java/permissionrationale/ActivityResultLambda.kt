/*
 * Each call yields a new Compose mutable state holding null.
 */
package permissionrationale

import androidx.compose.runtime.mutableStateOf

object ActivityResultLambda : () -> Any? {
    override fun invoke(): Any? {
        return mutableStateOf(null)
    }
}
