/*
 * Delegates every SharedPreferences call to the wrapped instance and adds removal of keys by
 * predicate and storage of objects as Jackson JSON strings.
 */
package app.prefs

import android.content.SharedPreferences
import androidx.core.content.edit
import com.fasterxml.jackson.databind.ObjectMapper

class JsonPreferences(
    val objectMapper: ObjectMapper,
    private val preferences: SharedPreferences
) : SharedPreferences by preferences {

    /** Removes every key for which [shouldExclude] returns `false`. */
    fun removeAllExcept(shouldExclude: (String) -> Boolean) {
        // No editor is opened when no key is left to remove.
        all.keys
            .filterNot { shouldExclude(it) }
            .takeIf(Collection<String>::isNotEmpty)
            ?.let {
                edit {
                    it.forEach(this::remove)
                }
            }
    }

    /**
     * commit = true saves synchronously instead of applying in the background.
     */
    fun putJson(obj: Any?, key: String) = edit(commit = true) {
        putString(key, objectMapper.writeValueAsString(obj))
    }
}
