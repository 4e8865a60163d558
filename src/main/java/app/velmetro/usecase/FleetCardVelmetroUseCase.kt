/*
 * Declares the input for a fleet card fuelling start: station, pump, loaded fleet card, a
 * separately given fleet card number, and an optional reference and mileage; the result is a
 * VelmetroSession.
 */
package app.velmetro.usecase

import app.velmetro.VelmetroSession
import app.velmetro.Pump
import app.model.Station
import payment.PaymentMethod
import usecase.UseCase

abstract class FleetCardVelmetroUseCase :
    UseCase<FleetCardVelmetroUseCase.FleetCardVelmetroParams, VelmetroSession>() {

    class FleetCardVelmetroParams(
        val site: Station,
        val vehicle: Pump,
        val fleetCard: PaymentMethod.FleetCardPaymentLoaded,
        val fleetCardNumber: String,
        val optionalReference: String?,
        val mileage: Long?
    )
}
