package preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Flags kept in the app's own preferences file; a flag that was never set reads false.
 */
object AppPreferences : KoinComponent {
    private val store: SharedPreferences
        get() = get<Context>().getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    fun getFlag(key: String): Boolean = store.getBoolean(key, false)

    fun setFlag(key: String) = store.edit { putBoolean(key, true) }

    fun remove(key: String) = store.edit { remove(key) }
}
