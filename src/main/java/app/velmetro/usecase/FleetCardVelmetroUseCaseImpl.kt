/*
 * Starts fleet card fuelling in one pass: it gets a token for the fleet card's id, builds a start
 * request from that token and the params, and maps the API response to a domain session for the
 * station.
 */
package app.velmetro.usecase

import app.velmetro.VelmetroSession
import app.velmetro.mapping.VelmetroSessionMapper
import app.velmetro.network.VelmetroApi
import payments.usecase.StringUseCase
import se.q8.mobileapp.features.velmetro.data.network.FleetCardFuelStartRequest

class FleetCardVelmetroUseCaseImpl(
    val velmetroApi: VelmetroApi,
    val tokenProvider: StringUseCase,
) : FleetCardVelmetroUseCase() {

    override suspend fun execute(params: FleetCardVelmetroParams): VelmetroSession {
        val authToken = tokenProvider(params.fleetCard.id)
        val request = FleetCardFuelStartRequest(
            fleetCardToken = authToken,
            cardNumber = params.fleetCard.cardNumber,
            pumpId = params.vehicle.id,
            fleetCardNumber = params.fleetCardNumber,
            ref = params.optionalReference?.takeIf { it.isNotBlank() },
            mileage = params.mileage
        )
        return VelmetroSessionMapper.toDomain(
            velmetroApi.startFleetCardVelmetro(
                stationId = params.site.id,
                request = request,
            ),
            params.site,
        )
    }

}
