package se.q8.mobileapp.features.wash.network

/**
 * driverInfo and odometer are sent only when the fleet card asks for them.
 */
data class FleetCardWashPurchaseRequest(
    val cardToken: String,
    val cardNumber: String,
    val washId: Long,
    val vehicleNumber: String,
    val licensePlate: String,
    val driverInfo: String?,
    val odometer: Long?,
)
