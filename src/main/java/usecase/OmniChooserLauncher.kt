/*
 * Opens a URL through the system chooser, hiding activities from packages whose name contains a
 * fixed marker. It resolves the URL text with the application's resources and queries every
 * activity able to view the URI. The matching activities are turned into excluded components. The
 * chooser starts from a LocalSource's own context, otherwise from the application.
 */
package usecase

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.net.Uri

internal class OmniChooserLauncher(val application: Application): UnitFlowUseCase(){
    override suspend fun execute(arg: UrlSource) {
        val context = (arg as? UrlSource.LocalSource)?.context ?: application

        val targetUri = Uri.parse(arg.url.asString(application.resources))
        // Build the filtered chooser
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = targetUri
        }
        val packageManager = application.packageManager
        val initialList = packageManager.queryIntentActivities(intent, 0)
        val excludeList = initialList
            .filter { it.activityInfo.packageName.contains("omniapp") }
            .map { ComponentName(it.activityInfo.packageName, it.activityInfo.name) }

        context.startActivity(
            Intent.createChooser(intent, null)
                .putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, excludeList.toTypedArray())
                .apply {
                    // Starting an activity from a non-activity context requires a new task.
                    if (arg is UrlSource.GlobalSource) {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                }
        )
    }
}
