/*
 * Opens the system dialer with a number already filled in, and logs and shows a toast when no app
 * can handle the dial intent.
 */
package app.stations.details

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger

class CallTelephoneUseCaseImpl(private val context: Context) : CallTelephoneUseCase() {

    override suspend fun execute(parameters: String) {
        try {
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$parameters"))
            // Required because the context may not be an Activity, and starting an activity from a
            // non-Activity context needs a new task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // The toast is shown on the main thread because execute may run on any dispatcher.
            withContext(Dispatchers.Main) {
                AppLogger.logger.error("Failed to start activity for ACTION_DIAL intent.")
                Toast.makeText(context, "No suitable application found!", Toast.LENGTH_LONG).show()
            }
        }
    }
}
