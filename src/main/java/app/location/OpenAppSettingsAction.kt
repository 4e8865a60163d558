/*
 * Callback that opens the system app-details settings screen for this app's own package.
 */
package app.location

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import wash.ui.WashViewModel

internal class OpenAppSettingsAction(
    private val viewModel: WashViewModel,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // A "package" URI that holds this app's package name selects which app's details
            // screen opens.
            data = Uri.fromParts("package", context.packageName, null)
        }
        context.startActivity(intent)

    }
}
