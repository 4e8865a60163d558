package app.location.repository

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.ContextCompat
import app.auth.errors.VerificationCodeError
import app.location2.LocationProvider
import app.map.cluster.toLatLng
import app.navigation2.NamedDestination
import com.google.android.gms.location.FusedLocationProviderClient
import devicelocation.DeviceLocation
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.CancellationTokenSource
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.core.component.KoinComponent
import location.LocationListener
import preferences.AppPreferences
import splash.StartScreenOptions
import timber.log.Timber

/**
 * Provides the device location through the fused location provider.
 *
 * Implements [LocationProvider] and tracks the location permission state, which is exposed to clients
 * as a flow of [LocationListener].
 */
@SuppressLint("MissingPermission")
class LocationRepositoryImpl internal constructor(
    application: Context,
    startScreenOptions: StartScreenOptions,
) : LocationProvider,
    KoinComponent {

    // Triggers permission rationale dialog to be shown
    private val rationaleShown = MutableStateFlow(false)

    /**
     * Emits true while the rationale dialog should be shown, and only the init block ever sets it
     * to true.
     */
    override val events = rationaleShown.asStateFlow()

    // Whether the user has previously denied the permission.
    private val deniedFlow = MutableStateFlow(false)

    // Current permission state, initially read from the system.
    private val permissionStatus = MutableStateFlow(checkPermissionState(application))

    override val updates = permissionStatus.asStateFlow()

    /**
     * Fused location provider client, created on first use.
     */
    private val fusedLocationClient: FusedLocationProviderClient by lazy {
        DeviceLocation.fusedLocationProviderClient(application)
    }

    /**
     * Reports the stored denial flag, not whether location access is granted.
     */
    override val isEnabled get() = deniedFlow.value

    /**
     * Runs after the field initializers, so the permission check during construction saw no denial
     * yet and cleared nothing.
     */
    init {
        deniedFlow.update { AppPreferences.getFlag("LocationRepositoryImpl.USER_DENIED_PERMISSION") }

        // Skip the rationale when it was dismissed for good, after a denial or on the migration screen.
        if (!AppPreferences.getFlag("LocationRepositoryImpl.NEVER_SHOW")
            && !isEnabled
            && startScreenOptions.resolveStartScreen() != NamedDestination.MigrationDestination
        ) {
            // Show the rationale only while the permission is not granted.
            rationaleShown.update { !permissionStatus.value.granted }
        }
    }

    override fun start(context: Context) {
        val permissionState = checkPermissionState(context)

        // Logs only a real change, but the fresh state is stored either way.
        permissionStatus.update { current ->
            if (current != permissionState) {
                Timber.i("[refreshPermissionState]: Will update permission status from %s to %s.", current, permissionState)
            }
            permissionState
        }

        // A granted permission dismisses the rationale for good.
        if (permissionState.granted) {
            // Persists NEVER_SHOW, so later instances skip the rationale even if the permission is
            // revoked afterwards.
            setEnabled(true)
        }
    }

    /**
     * Hides the rationale for this instance only. Just true is persisted, and false leaves the
     * preferences unchanged.
     */
    override fun setEnabled(enabled: Boolean) {
        rationaleShown.update { false }
        if (enabled) {
            AppPreferences.setFlag("LocationRepositoryImpl.NEVER_SHOW")
        }
    }

    /**
     * Throws VerificationCodeError when location is unavailable, and returns null when the
     * provider has no fix.
     */
    override suspend fun getLocation(): LatLng? {
        // Location has to be available before the current location is requested.
        val connected = suspendCancellableCoroutine<Boolean> { cont ->
            val source = CancellationTokenSource()
            val listener = try {
                fusedLocationClient.locationAvailability
            } catch (e: SecurityException) {
                // Passes a revoked permission on to the caller, and returning here skips attaching
                // listeners to a task that was never created.
                cont.resumeWithException(e)
                return@suspendCancellableCoroutine
            }

            // A null availability result counts as unavailable.
            listener.addOnSuccessListener { location ->
                cont.resume(location != null && location.isLocationAvailable)
            }

            listener.addOnFailureListener { cause ->
                cont.resumeWithException(cause)
            }

            cont.invokeOnCancellation {
                source.cancel()
            }
        }

        if (!connected) {
            throw VerificationCodeError()
        }
        return suspendCancellableCoroutine { cont ->
            val source = CancellationTokenSource()
            val listener = try {
                // Balanced-power priority trades accuracy for battery, so the fix may be coarse.
                fusedLocationClient.getCurrentLocation(Priority.PRIORITY_BALANCED_POWER_ACCURACY, null)
            } catch (e: SecurityException) {
                cont.resumeWithException(e)
                return@suspendCancellableCoroutine
            }

            // A null location resumes with null rather than failing.
            listener.addOnSuccessListener { location ->
                cont.resume(location?.toLatLng())
            }

            listener.addOnFailureListener { cause ->
                cont.resumeWithException(cause)
            }

            cont.invokeOnCancellation {
                source.cancel()
            }
        }
    }

    /**
     * Stores the caller's status as is, without re-checking the system, and a granted status also
     * persists NEVER_SHOW.
     */
    override fun setListener(status: LocationListener) {
        permissionStatus.update { status }
        if (status.granted) {
            setEnabled(true)
        }
    }

    /**
     * Opens this app's details page in system settings, where the user can grant location access.
     */
    override fun stop(context: Context) {
        // Go directly to the system settings screen
        val uri = Uri.fromParts("package", context.packageName, null)
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri)

        context.startActivity(intent)
    }

    private fun checkPermissionState(context: Context): LocationListener {
        // detect precise or approximated permissions granted or all denied
        val precise = PackageManager.PERMISSION_GRANTED ==
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)

        val coarse = PackageManager.PERMISSION_GRANTED ==
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)

        // A granted permission clears an earlier denial.
        if (isEnabled && (precise || coarse)) {
            // Either permission clears a stored denial, both in preferences and in the flow.
            AppPreferences.remove("LocationRepositoryImpl.USER_DENIED_PERMISSION")
            deniedFlow.update { false }
        }

        // Precise wins over coarse, so fine denied with coarse granted gives APPROXIMATE, and both
        // denied gives DENIED.
        return when {
            precise -> {
                LocationListener.PRECISE
            }
            (coarse) -> {
                LocationListener.APPROXIMATE
            }
            else -> {
                LocationListener.DENIED
            }
        }
    }
}
