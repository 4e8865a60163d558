package location

import android.annotation.SuppressLint
import android.location.Location
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.Granularity
import devicelocation.DeviceLocation
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.Task
import kotlin.jvm.internal.Ref

/**
 * Composable effect that requests a single location update using the Fused Location Provider.
 *
 * Place this call within a Composable to initiate the location request when the composable enters composition.
 *
 * @param callbacks Grouped callbacks for location updates and failures. If `null`, disables location fetching.
 */
@SuppressLint("MissingPermission")
@Composable
fun LocationEffect(
    callbacks: LocationCallbacks?,
) {
    // The application context keeps the remembered client from holding onto an activity.
    val context = LocalContext.current.applicationContext
    val fusedClient = remember {
        DeviceLocation.fusedLocationProviderClient(context)
    }
    // Keyed on callbacks, so a new callbacks instance disposes the old effect and starts a fresh
    // request.
    DisposableEffect(fusedClient, callbacks) {
        val taskHolder = Ref.ObjectRef<Task<Location>?>()
        var handle: Task<Location>? = null
        if (callbacks != null) {
            try {
                // Accepts a cached fix up to 60 s old and sets no time limit on waiting.
                val request = CurrentLocationRequest.Builder()
                    .setMaxUpdateAgeMillis(60_000L)
                    .setGranularity(Granularity.GRANULARITY_PERMISSION_LEVEL)
                    .setPriority(Priority.PRIORITY_BALANCED_POWER_ACCURACY)
                    .setDurationMillis(Long.MAX_VALUE)
                    .build()

                handle = fusedClient.getCurrentLocation(request, null)
            } catch (e: SecurityException) {
                // Without location permission this ends here; handle stays null, so no listeners
                // are attached.
                callbacks.onFailure(e)
            }
        }
        // Set before the listeners are attached, because the success handler checks it before
        // delivering.
        taskHolder.element = handle
        handle?.addOnSuccessListener(LocationSuccessHandler(taskHolder, callbacks))
            ?.addOnFailureListener(LocationFailureHandler(taskHolder, callbacks))
        LocationEffectDisposable(taskHolder)
    }
}
