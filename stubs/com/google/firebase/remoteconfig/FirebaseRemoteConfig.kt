// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which is not served here.
// Serves the in-app defaults given to setDefaultsAsync (an xml <defaultsMap>) and the values a test or
// the start command sets with setRemoteValue; fetch activates those values, and each set value is also
// announced to the config update listeners. Only the members the app calls.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor() {
    private val defaults = HashMap<String, String>()
    private val fetched = HashMap<String, String>()
    private val active = HashMap<String, String>()
    private val listeners = ArrayList<ConfigUpdateListener>()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult(null)

    fun setDefaultsAsync(resourceId: Int): Task<Void> {
        val parser = FirebaseApp.getInstance().applicationContext.resources.getXml(resourceId)
        var tag: String? = null
        var key: String? = null
        var value: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> if (tag == "key") key = parser.text.trim() else if (tag == "value") value = parser.text.trim()
                XmlPullParser.END_TAG -> {
                    if (parser.name == "entry" && key != null) synchronized(this) { defaults[key!!] = value ?: "" }
                    if (parser.name == "entry") { key = null; value = null }
                    tag = null
                }
            }
        }
        return Tasks.forResult(null)
    }

    fun fetchAndActivate(): Task<Boolean> = activate()

    @Synchronized
    fun activate(): Task<Boolean> {
        val changed = fetched.any { (key, value) -> active[key] != value }
        active.putAll(fetched)
        return Tasks.forResult(changed)
    }

    fun getString(key: String): String = synchronized(this) { active[key] ?: defaults[key] ?: "" }

    fun getLong(key: String): Long = getString(key).toLongOrNull() ?: 0L

    fun getBoolean(key: String): Boolean = getString(key).lowercase() in setOf("1", "true", "t", "yes", "y", "on")

    fun addOnConfigUpdateListener(listener: ConfigUpdateListener): ConfigUpdateListenerRegistration {
        synchronized(listeners) { listeners.add(listener) }
        return ConfigUpdateListenerRegistration { synchronized(listeners) { listeners.remove(listener) } }
    }

    /** Sets a server-side value (for tests and the start command): fetched on the next fetch or activate. */
    fun setRemoteValue(key: String, value: String) {
        synchronized(this) { fetched[key] = value }
        val update = ConfigUpdate(setOf(key))
        synchronized(listeners) { listeners.toList() }.forEach { it.onUpdate(update) }
    }

    companion object {
        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}

class ConfigUpdate(val updatedKeys: Set<String>)

interface ConfigUpdateListener {
    fun onUpdate(configUpdate: ConfigUpdate)

    fun onError(error: FirebaseRemoteConfigException)
}

fun interface ConfigUpdateListenerRegistration {
    fun remove()
}

class FirebaseRemoteConfigException(message: String, val code: Int = 0) : Exception(message)

class FirebaseRemoteConfigSettings private constructor() {
    class Builder {
        fun build(): FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings()
    }
}

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()
