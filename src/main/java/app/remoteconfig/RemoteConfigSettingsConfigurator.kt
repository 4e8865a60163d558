/*
 * Settings hook that leaves the remote config settings builder unchanged when invoked.
 */
package app.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

object RemoteConfigSettingsConfigurator : (FirebaseRemoteConfigSettings.Builder) -> Unit {

    override fun invoke(remoteConfigSettings: FirebaseRemoteConfigSettings.Builder) {
        // Keeps the default settings.
    }
}
