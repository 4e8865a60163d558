/*
 * Turns a network fuelling session entity and an optional, already resolved station into the
 * domain VelmetroSession. All other fields are copied one to one.
 */
package app.velmetro.mapping

import app.model.Station
import app.velmetro.VelmetroSession
import app.velmetro.VelmetroStatus
import se.q8.mobileapp.features.velmetro.data.network.VelmetroSessionEntity

object VelmetroSessionMapper {
    /**
     * valueOf throws IllegalArgumentException for any status string other than OPEN,
     * RECEIPT_GENERATED or ABORTED. The station is passed through unchanged, so null stays null.
     */
    fun toDomain(entity: VelmetroSessionEntity, station: Station?): VelmetroSession = VelmetroSession(
        transactionId = entity.transactionId,
        date = entity.date,
        station = station,
        status = VelmetroStatus.valueOf(entity.status),
        total = entity.total,
        currency = entity.currency,
        volume = entity.volume,
        unit = entity.unit,
        pump = entity.pump,
    )
}
