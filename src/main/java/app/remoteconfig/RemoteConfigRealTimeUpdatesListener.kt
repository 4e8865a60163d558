/*
 * Lifecycle observer that listens for real-time remote config updates while its owner is started.
 * onStart registers a listener and keeps the registration, and onStop removes it. When an update
 * carries changed keys, the config is activated, and an ActivationCompleteListener receives this
 * observer and those keys. Errors are only logged with their code.
 */
package app.remoteconfig

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.ktx.remoteConfig
import timber.log.Timber

class RemoteConfigRealTimeUpdatesListener(
    val minimumVersionNotifier: MinimumSupportedAppVersionChangeNotifier
) : DefaultLifecycleObserver {

    private val remoteConfig = Firebase.remoteConfig

    /**
     * Set on each onStart. onStop removes the registration but leaves the field set.
     */
    private var registration: ConfigUpdateListenerRegistration? = null

    override fun onStop(owner: LifecycleOwner) {
        Timber.d("Firebase remote config realtime updates listener remove")
        registration?.remove()
    }

    override fun onStart(owner: LifecycleOwner) {
        Timber.d("Firebase realtime updates listener add")

        // Each call registers a new listener and overwrites the field, so onStart and onStop are
        // expected to alternate.
        registration = remoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onUpdate(updates: ConfigUpdate) {
                val changedKeys = updates.updatedKeys
                Timber.d("Firebase realtime updates received keys: %s", changedKeys)
                // An update with no changed keys is only logged and triggers no activation.
                if (changedKeys.isNotEmpty()) {
                    remoteConfig.activate().addOnCompleteListener(ActivationCompleteListener(this@RemoteConfigRealTimeUpdatesListener, changedKeys))
                }
            }

            override fun onError(error: FirebaseRemoteConfigException) {
                Timber.e(error, "Firebase realtime updates error. Code: %s", error.code)
            }
        })
    }
}
