/*
 * Runs a tap detector with no callbacks in a pointer-input scope, so detected taps trigger
 * nothing.
 */
package app.navigation3

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

class DisableGesturesCoroutine : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(pointerInputScope: PointerInputScope) {
        pointerInputScope.detectTapGestures()
    }
}
