/*
 * Emits Unit once both fetched and activated are true. Each completion callback sets its own flag
 * and then calls notifyIfInitialized. The emit runs under runBlocking on the caller's thread, and
 * the replay of one serves late collectors.
 */
package app.remoteconfig

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class RemoteConfigInitializer(
    private val initialized: MutableSharedFlow<Unit> = MutableSharedFlow(replay = 1)
) : Flow<Unit> by initialized {

    val remoteConfig = Firebase.remoteConfig

    var fetched: Boolean = false

    var activated: Boolean = false

    fun notifyIfInitialized() {
        if (fetched && activated) {
            Timber.d("Firebase initializer initialization complete")
            runBlocking {
                initialized.emit(Unit)
            }
        }
    }
}
