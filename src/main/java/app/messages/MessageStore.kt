/*
 * Suspend operations that store and look up VelmetroSession values, and fetch a Serializable or a
 * ReservationFee for a Station.
 */
package app.messages

import app.velmetro.VelmetroSession
import app.velmetro.ReservationFee
import app.model.Station
import java.io.Serializable

interface MessageStore {
    suspend fun storeMessage(details: VelmetroSession)
    suspend fun sendRequest(station: Station): Serializable
    suspend fun fetchDetails(station: Station):ReservationFee
    suspend fun fetchMessage(key: String): VelmetroSession?
    suspend fun fetchLatest(): VelmetroSession?
}
