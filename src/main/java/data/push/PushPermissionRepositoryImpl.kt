/*
 * Decides whether an in-app prompt for notification permission should be shown, using the runtime
 * POST_NOTIFICATIONS check and two flags kept in private SharedPreferences. At construction it
 * restores the stored denial flag. It then turns the prompt on only if the device runs Android 13
 * or later, the never-show flag is unset, no denial is stored, the start screen is not the
 * migration destination and permission is missing. Once permission is found granted or is enabled,
 * refresh hides the prompt and stores never-show, so later instances start with the prompt off.
 */
package data.push

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import logging.AppLogger
import app.navigation2.NamedDestination
import push.PushManager
import splash.StartScreenOptions

internal class PushPermissionRepositoryImpl(
    context: Context,
    appInitializationScope: StartScreenOptions
) : PushManager {

    companion object {
        private const val USER_DENIED_PERMISSION = "PushPermissionRepositoryImpl.USER_DENIED_PERMISSION"
        private const val NEVER_SHOW = "PushPermissionRepositoryImpl.NEVER_SHOW"
    }

    private val preferences = context.getSharedPreferences("PushPermissionRepositoryImpl", Context.MODE_PRIVATE)

    private val shouldShowPromptMutable = MutableStateFlow(false)
    override val state get() = shouldShowPromptMutable

    /**
     * This starts as false, so the isPermissionGranted call on the next line, which runs before
     * init restores the stored value, never reaches its clearing branch.
     */
    private val userDeniedPermission = MutableStateFlow(false)
    private val permissionGranted = MutableStateFlow(isPermissionGranted(context))

    init {
        // restore the stored denial
        userDeniedPermission.update { preferences.getBoolean(USER_DENIED_PERMISSION, false) }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            && !preferences.getBoolean(NEVER_SHOW, false)
            && !userDeniedPermission.value
            && appInitializationScope.resolveStartScreen() != NamedDestination.MigrationDestination
        ) {
            shouldShowPromptMutable.update {
                permissionGranted.value.not()
            }
        }
    }

    override fun initialize(activity: Activity) = refreshPermissionState(activity)

    /**
     * Logs only when the status actually changes; a grant also hides the prompt for good through
     * refresh.
     */
    override fun refreshPermissionState(context: Context) {
        val granted = isPermissionGranted(context)
        permissionGranted.update { current ->
            if (current != granted) {
                AppLogger.debug("[refreshPermissionState]: Will update permission status from %s to %s.", current, granted)
            }
            granted
        }
        if (granted) {
            refresh()
        }
    }

    /**
     * Below Android 13, notifications need no runtime permission, so the result is always true
     * there.
     */
    fun isPermissionGranted(context: Context): Boolean {
        var granted = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED
            ) {
                granted = false
            }
        }

        // If it says the user denied permission, but the permission is granted, clear the value of that.
        if (userDeniedPermission.value && granted) {
            clear()
        }
        return granted
    }

    /**
     * Takes the caller's value as the permission status without checking the system.
     */
    override fun setEnabled(enabled: Boolean) {
        permissionGranted.update { enabled }
        if (enabled) {
            refresh()
        }
    }

    override fun refresh() {
        shouldShowPromptMutable.update { false }
        preferences.edit { putBoolean(NEVER_SHOW, true) }
    }

    /**
     * Clears both the stored denial and its in-memory copy.
     */
    override fun clear() {
        preferences.edit { remove(USER_DENIED_PERMISSION) }
        userDeniedPermission.update { false }
    }
}
