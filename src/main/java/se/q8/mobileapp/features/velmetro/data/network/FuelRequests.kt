package se.q8.mobileapp.features.velmetro.data.network

/** Body of fuel/{stationId}/emv/initiate. */
data class EmvFuelInitRequest(val pumpId: String, val paymentMethodToken: String)

/** Body of fuel/{stationId}/emv/start, for the transaction the payment gate approved. */
data class EmvFuelStartRequest(val pumpId: String, val paymentMethodToken: String, val transactionId: String)

/** Body of fuel/{stationId}/fleetcard. */
data class FleetCardFuelStartRequest(
    val fleetCardToken: String,
    val cardNumber: String,
    val pumpId: String,
    val fleetCardNumber: String,
    val ref: String?,
    val mileage: Long?,
)
