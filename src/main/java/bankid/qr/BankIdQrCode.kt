/*
 * Holds QR code contents together with the time remaining for it.
 */
package bankid.qr

import java.time.LocalTime

data class BankIdQrCode(
    val contents: String,
    val timeRemaining: LocalTime
)
