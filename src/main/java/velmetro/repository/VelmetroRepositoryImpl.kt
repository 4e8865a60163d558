/*
 * Serves velmetro sessions, pump lists and reservation fees to MessageStore callers by calling
 * VelmetroApi and turning its responses into app models. Each public method makes at most one API
 * call. The two session fetches then pass the entity through a private converter, which resolves
 * the station before mapping. storeMessage sends a cancel request built from the session's station
 * id and transaction id. Exceptions from the API calls are not caught here and reach the caller;
 * only the station lookup during conversion is absorbed.
 */
package velmetro.repository

import app.errors.MissingFieldsException
import app.velmetro.VelmetroSession
import app.velmetro.Pump
import app.velmetro.ReservationFee
import app.velmetro.mapping.VelmetroSessionMapper
import app.velmetro.network.CancelVelmetroSessionRequest
import app.velmetro.network.VelmetroApi
import app.messages.MessageStore
import app.model.Station
import logging.AppLogger
import rewards.loading.ProductByIdFlowBase
import se.q8.mobileapp.features.velmetro.data.network.VelmetroSessionEntity

/**
 * Builds velmetro data from VelmetroApi. Sessions also get their station looked up through
 * stationProvider.
 */
class VelmetroRepositoryImpl(
    val dataSource: VelmetroApi,
    val stationProvider: ProductByIdFlowBase,
) : MessageStore {

    override suspend fun fetchMessage(key: String): VelmetroSession {
        val data = dataSource.getVelmetroStatus(key)
        return data.convertSessionEntityWithStation()
    }

    /**
     * A null latest status gives a null result, and no station lookup is made.
     */
    override suspend fun fetchLatest(): VelmetroSession? {
        val data = dataSource.getLatestVelmetroStatus()
        return data?.convertSessionEntityWithStation()
    }

    /**
     * Each pump in the response becomes a Pump holding only its id and number. An empty pumps list
     * gives an empty ArrayList.
     */
    override suspend fun sendRequest(station: Station): ArrayList<Pump> {
        val data = dataSource.getStationFuel(station.id)

        val pumpList = buildList {
            for (pump in data.pumps) {
                add(Pump(pump.id, pump.number))
            }
        }

        AppLogger.info("Fetched %s pumps for station %s.", pumpList, station)
        return ArrayList(pumpList)
    }

    /**
     * Only the reservation price's value and currency are copied into the fee.
     */
    override suspend fun fetchDetails(station: Station): ReservationFee {
        val data = dataSource.getPaymentInfo(station.id)
        val entity = ReservationFee(
            amount = data.reservationPrice.value,
            currency = data.reservationPrice.currency,
        )
        AppLogger.info("Fetched reservation fee %s.", entity)
        return entity
    }

    /**
     * The cancel call is keyed by station id. A session whose station or station id is null throws
     * MissingFieldsException before any request is sent, and the transaction id is named in the
     * message.
     */
    override suspend fun storeMessage(details: VelmetroSession) {
        val stationId = details.station?.id
        if (stationId != null) {
            dataSource.cancelVelmetro(
                stationId = stationId,
                data = CancelVelmetroSessionRequest(details.transactionId),
            )
        } else {
            throw MissingFieldsException("Cannot cancel - missing station id - transactionId=${details.transactionId}")
        }
    }

    // A failed station lookup is logged and the session is mapped without a station.
    private suspend fun VelmetroSessionEntity.convertSessionEntityWithStation(): VelmetroSession {
        return runCatching { stationProvider.invoke(stationId) }
            .onFailure {
                AppLogger.error("Failed to get station for id=%d", stationId)
            }
            .getOrNull()
            .let { VelmetroSessionMapper.toDomain(this, it) }
    }
}
