package dk.q8.mobileapp

/** Stands in for the BuildConfig the Android build generates; this build is a debug one. */
object BuildConfig {
    const val BUILD_TYPE = "debug"
}
