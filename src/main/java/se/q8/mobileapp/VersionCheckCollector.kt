/*
 * On each preferences emission, checks this build against the remote minimum version and stores
 * the result in state.
 */
package se.q8.mobileapp

import androidx.compose.runtime.MutableState

class VersionCheckCollector(
    private val activity: MainActivity,
    private val state: MutableState<Boolean>,
) {
    suspend fun collect() {
        activity.preferences.collect { minVersionCheck() }
    }

    private fun minVersionCheck() {
        // version code of this build
        val current = 893L
        val minVersion = activity.settingsStore.remoteConfig.getLong("minimum_supported_app_version")
        // Minimum 900 gives false; 893 gives true.
        state.value = current >= minVersion
    }
}
