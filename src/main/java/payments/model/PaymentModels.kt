package payments.model

/** The PIN stored on this device for paying with a fleet card after a biometric prompt. */
data class BiometryEntry(val id: String, val pin: String)

/** Fields of a payment method to change; a null field is left as it is. */
data class CardUpdateParams(val customName: String? = null, val expiryDate: String? = null)

/** A fleet card to register: its number, its PIN, and whether the PIN is kept for biometry. */
data class RegisterFleetCardParams(
    val cardNumber: String,
    val biometryPin: String,
    val saveBiometry: Boolean,
)
