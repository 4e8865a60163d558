/*
 * Holds a nullable string as Compose state, starting at null; Initializer.ensureInitialized runs
 * first on construction.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.support.Initializer

class ScreenState() {

    val state: MutableState<String?>

    init {
        Initializer.ensureInitialized()
        state = mutableStateOf(null)
    }
}
