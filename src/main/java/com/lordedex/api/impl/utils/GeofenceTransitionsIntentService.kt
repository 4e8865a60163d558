/*
 * Receives geofencing intents from Play services on the IntentService worker thread. A missing or
 * error event is logged through both loggers and ends handling. Transitions other than enter are
 * ignored. On an enter, each triggering geofence is written as a GeofenceEntity with
 * LOCATION_CHANGE status and reported to the BookingApi resolved from Koin. Request ids must be
 * numeric strings, because they are converted with toLong.
 */
package com.lordedex.api.impl.utils

import android.app.IntentService
import android.content.Intent
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingEvent
import di.KoinApplicationManager
import logging.AppLogger
import reporting.Logger

class GeofenceTransitionsIntentService: IntentService(GeofenceTransitionsIntentService::class.java.simpleName) {

    override fun onHandleIntent(intent: Intent?) {
        // A null intent, or one that carries no geofencing event, returns without logging
        // anything.
        val event: GeofencingEvent = GeofencingEvent.fromIntent(intent ?: return) ?: return
        if (event.hasError()) {
            // Turns the numeric error code into its readable status name for both log lines.
            val errorMessage = GeofenceStatusCodes.getStatusCodeString(event.errorCode)
            AppLogger.logError("GeofenceTransitionsIntentService $errorMessage")
            Logger.info("GeofenceTransitionsIntentService $errorMessage",applicationContext)
            return
        }
        // Get the transition type.
        val geofenceTransition = event.geofenceTransition

        // Test that the reported transition was of interest.
        if (geofenceTransition == com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_ENTER) {
            // Get the geofences that were triggered. A single event can trigger multiple geofences.
            val triggeringGeofences: List<com.google.android.gms.location.Geofence> =
                event.triggeringGeofences

            // Store each triggered geofence and report the location change for its booking.
            triggeringGeofences.forEach {
                // The entity is sent before the API call, so it is written even when the call
                // fails. A request id of "42" gives 42L here and 42 for the call.
                GeofenceEntity(BookingFailureStatus.LOCATION_CHANGE.name,it.requestId.toLong()).sendToDatabase(applicationContext)
                try {
                        KoinApplicationManager.get<BookingApi>()
                            .getBookingFailure(it.requestId.toLong().toInt(), status = BookingFailureStatus.LOCATION_CHANGE)
                } catch (e: IllegalStateException) {
                    AppLogger.logException("illegalStateException " + e.localizedMessage)
                    Logger.info(
                        "onGeofenceTransition illegalStateException " + e.localizedMessage,
                        applicationContext
                    )
                }
            }
        }
    }
}
