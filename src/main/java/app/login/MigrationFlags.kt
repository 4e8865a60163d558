package app.login

import android.content.Context
import androidx.core.content.edit
import org.koin.core.context.GlobalContext

/**
 * Flags of the account migration, kept in the app's preferences so they outlive the process.
 */
object MigrationFlags {
    private val preferences
        get() = GlobalContext.get().get<Context>().getSharedPreferences("migration-flags", Context.MODE_PRIVATE)

    fun get(key: String): Boolean = preferences.getBoolean(key, false)

    fun set(key: String) = preferences.edit(commit = true) { putBoolean(key, true) }
}
