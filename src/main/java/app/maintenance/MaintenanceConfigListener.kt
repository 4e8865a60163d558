/*
 * Keeps a Firestore snapshot listener on the maintenance config document only between the observed
 * lifecycle's start and stop. On start it registers a snapshot listener built around this observer
 * and launches a job in the lifecycle scope that logs the maintenance flag after 30 seconds. On
 * stop it removes the registration and cancels that job, so each start must be paired with a stop
 * to avoid stacking listeners.
 */
package app.maintenance

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.ListenerRegistration
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.time.Duration.Companion.seconds

/**
 * Implementation uses a Firestore document as a storage and listens to it
 * while the lifecycle owner is started.
 */
class MaintenanceConfigListener(
    val owner: MaintenanceModeUpdateUseCase,
) : DefaultLifecycleObserver {
    /**
     * Starts false and is the value the safeguard job reports; nothing in this class sets it.
     */
    var isMaintenanceEnabled = false
    private var registration: ListenerRegistration? = null
    private var safeguardJob: Job? = null
    /**
     * Must be assigned before onStart runs, or the lateinit access throws.
     */
    lateinit var maintenanceConfigDocRef: DocumentReference

    override fun onStart(owner: LifecycleOwner) {
        Timber.d("Firestore maintenance config listener add")

        val snapshotListener = ConfigSnapshotListener(this)

        registration = maintenanceConfigDocRef.addSnapshotListener(snapshotListener)

        // Reports after 30 seconds whether a config has been received yet
        safeguardJob = owner.lifecycleScope.launch {
            delay(30.seconds)
            Timber.i(
                "FirebaseFirestoreMaintenanceConfig safeguard - received config at least once: %s",
                isMaintenanceEnabled
            )
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        Timber.d("Firestore maintenance config listener remove")

        // Both fields are nullable, so a stop without a prior start does nothing here; the
        // references stay set after removal.
        registration?.remove()
        safeguardJob?.cancel()
    }

}
