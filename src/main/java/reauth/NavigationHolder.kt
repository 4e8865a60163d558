package reauth

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.navigation2.Destination

/**
 * Where to return after a re-authentication, and what to retry there. The email sheet watches
 * the destination: an update that succeeded sets UpDestination there, and the sheet goes up.
 */
object NavigationHolder {
    var destination: Destination? by mutableStateOf(null)
    var callback: (() -> Unit)? = null
}
