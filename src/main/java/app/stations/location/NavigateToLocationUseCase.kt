/*
 * Opens an external map app at a requested point by building a geo URI and firing a view intent;
 * if no app can handle it, a toast is shown instead.
 */
package app.stations.location

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.widget.Toast
import timber.log.Timber

class NavigateToLocationUseCase(
    private val context: Context,
) : UseCase() {

    override suspend fun execute(request: NavigationRequest) {
        val lat = request.location.latitude
        val lng = request.location.longitude
        // The label is URI-encoded so spaces or parentheses in it can't break the q=lat,lng(label)
        // query.
        val label = Uri.encode(request.label)

        val uri = Uri.parse("geo:$lat,$lng?q=$lat,$lng($label)")
        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // A toast must be shown on the main thread, and execute may run on any dispatcher.
            withContext(Dispatchers.Main) {
                Timber.d("No suitable activity found!")
                Toast.makeText(context, "Please install Google Maps first!", Toast.LENGTH_LONG).show()
            }
        }
    }
}
