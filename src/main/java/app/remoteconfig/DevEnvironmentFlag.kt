package app.remoteconfig

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig

/**
 * Tells whether the dev environment should be used, as set by the "use_dev_environment" remote config flag.
 */
class DevEnvironmentFlag {
    val remoteConfig = Firebase.remoteConfig

    /**
     * Read on every access, so it reflects whichever remote config value is currently active.
     */
    val shouldUseDevEnvironment: Boolean
        get() = remoteConfig.getBoolean("use_dev_environment")
}
