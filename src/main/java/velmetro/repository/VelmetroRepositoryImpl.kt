package velmetro.repository

import app.errors.MissingFieldsException
import app.velmetro.VelmetroSession
import app.velmetro.Pump
import app.velmetro.ReservationFee
import app.velmetro.mapping.toDomain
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

    /**
     * A failed station lookup does not fail this call, but errors from the API call still
     * propagate.
     */
    override suspend fun getVelmetroSession(transactionId: String): VelmetroSession {
        val data = dataSource.getVelmetroStatus(transactionId)
        return data.convertSessionEntityWithStation()
    }

    override suspend fun getLatestVelmetroSession(): VelmetroSession {
        val data = dataSource.getLatestVelmetroStatus()
        return data.convertSessionEntityWithStation()
    }

    override suspend fun getVelmetroPumps(station: Station): List<Pump> {
        val data = dataSource.getStationFuel(station.id)

        // One Pump per API entry, in the order returned. An empty pumps list gives an empty
        // result.
        val pumpList = buildList {
            for (pump in data.pumps) {
                add(Pump(pump.id, pump.number))
            }
        }

        AppLogger.info("Fetched %s pumps for station %s.", pumpList, station)
        return pumpList
    }

    override suspend fun getReservationFee(station: Station): ReservationFee {
        val data = dataSource.getPaymentInfo(station.id)
        val entity = ReservationFee(
            amount = data.reservationPrice.value,
            currency = data.reservationPrice.currency,
        )
        AppLogger.info("Fetched reservation fee %s.", entity)
        return entity
    }

    /**
     * Cancels the session on the backend. Without a station id it throws MissingFieldsException
     * naming the transaction id, and no network call is made.
     */
    override suspend fun storeMessage(session: VelmetroSession) {
        val stationId = session.station?.id
        if (stationId != null) {
            dataSource.cancelVelmetro(
                stationId = stationId,
                request = CancelVelmetroSessionRequest(session.transactionId),
            )
        } else {
            throw MissingFieldsException("Cannot cancel - missing station id - transactionId=${session.transactionId}")
        }
    }

    // A failed station lookup is logged and the session is mapped without a station.
    private suspend fun VelmetroSessionEntity.convertSessionEntityWithStation(): VelmetroSession {
        return runCatching { stationProvider.invoke(stationId = stationId) }
            .onFailure {
                AppLogger.error("Failed to get station for id=%d", stationId)
            }
            .getOrNull()
            .let { toDomain(station = it) }
    }
}
