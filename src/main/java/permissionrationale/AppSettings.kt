package permissionrationale

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.location2.LocationProvider

/** Opens this app's page in the system settings, where the permissions can be granted. */
fun LocationProvider.openAppSettings(context: Context) {
    context.startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
    )
}
