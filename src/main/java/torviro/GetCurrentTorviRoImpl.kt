/*
 * Decides whether the user is standing at a station. It reads the current location, finds the
 * nearby store, measures the distance to it and compares that with a remotely configured radius.
 * It returns AtStation only when every step succeeds and the distance is within range. Each
 * failure logs and returns Closed, and execute simply delegates to build.
 */
package torviro

import geo.distanceTo
import app.location2.LocationProvider
import app.stores.StoreRepository
import app.remoteconfig.DevEnvironmentFlag
import kotlin.math.roundToLong
import logging.AppLogger as Logger
import app.model.StationEvent

class GetCurrentTorviRoImpl(
    private val locationProvider: LocationProvider,
    private val storeRepository: StoreRepository,
    private val devEnvironmentFlag: DevEnvironmentFlag,
) : TorviRo() {

    override suspend fun execute(params: Unit): StationEvent = build()

    suspend fun build(): StationEvent {
        val userLocation = locationProvider.getLocation()
        if (userLocation == null) {
            Logger.warn("User location is null. Cannot determine station!")
            return StationEvent.Closed
        }

        val station = storeRepository.findStoreNearby(userLocation, "")
        if (station == null) {
            Logger.warn("Could not fetch closest station!")
            return StationEvent.Closed
        }

        // The entrance is preferred when present, so distance is measured to where users arrive
        // rather than the store's general position.
        val stationLocation = station.entrance ?: station.position
        // Distance is rounded to whole metres before the check, so with a 25 m limit 25.4 rounds
        // to 25 and passes, while 25.6 becomes 26 and fails.
        val distance = stationLocation.distanceTo(userLocation).roundToLong()

        // An unset remote value (0) falls back to 25 metres
        val allowedRadius = devEnvironmentFlag.remoteConfig.getLong("fuel_pump_range").takeIf { it != 0L } ?: 25L
        // The comparison is strict, so a distance exactly equal to the radius still counts as at
        // the station.
        if (distance > allowedRadius) {
            Logger.debug(
                "Station %s is %d metres away which exceeds the radius limit of %d!",
                station, distance, allowedRadius,
            )
            return StationEvent.Closed
        }

        return StationEvent.AtStation(station)
    }
}

/** The same implementation under the name the Koin module builds. */
typealias CurrentTorviRoImpl = GetCurrentTorviRoImpl
