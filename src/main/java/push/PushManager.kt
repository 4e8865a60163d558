package push

import android.app.Activity
import android.content.Context
import kotlinx.coroutines.flow.StateFlow

/**
 * The notification permission prompt: whether it should show, and what the user answered.
 */
interface PushManager {
    /** Re-reads the permission when the activity resumes. */
    fun initialize(activity: Activity)

    /** True while the prompt should be shown. */
    val state: StateFlow<Boolean>

    fun refreshPermissionState(context: Context)

    fun setEnabled(enabled: Boolean)

    /** Hides the prompt for good. */
    fun refresh()

    /** Forgets a stored denial. */
    fun clear()
}
