/*
 * Produces rotating BankID QR payloads. Each pass measures whole seconds since startInstant and
 * signs that decimal string with the given Mac. It then emits "bankid.<sessionId>.<seconds>.<hex>"
 * with the time left out of 30 seconds, and waits one second.
 */
package app.bankid

import bankid.qr.BankIdQrCode
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.time.Instant
import java.time.LocalTime
import java.time.temporal.ChronoUnit
import javax.crypto.Mac

/**
 * Emits a freshly signed BankID QR code every second until 30 seconds have passed since [startInstant].
 */
internal class QrCodeFlowContinuation(private val startInstant: Instant, private val mac: Mac, private val sessionId: String) {
    suspend operator fun invoke(collector: FlowCollector<BankIdQrCode>) {
        var secondsSinceStart: Long = 0
        // The check uses the value measured in the previous pass, so the pass that first reaches
        // 30 or more still emits. For example, 31 emits with timeRemaining 00:00 through the
        // coercion below.
        while (secondsSinceStart < 30) {
            secondsSinceStart = startInstant.until(Instant.now(), ChronoUnit.SECONDS)
            val secondsString = secondsSinceStart.toString()
            mac.update(secondsString.toByteArray(StandardCharsets.US_ASCII))
            // doFinal also resets the Mac, so each pass signs only its own seconds string.
            val hmacKey = mac.doFinal()
            // Zero-pads to at least 64 hex digits, so leading zero bytes are kept.
            val qrAuthCode = "%064x".format(BigInteger(1, hmacKey))
            val qrData = listOf("bankid", sessionId, secondsString, qrAuthCode).joinToString(".")
            val entry = BankIdQrCode(contents = qrData, timeRemaining = LocalTime.ofSecondOfDay((30 - secondsSinceStart).coerceAtLeast(0)))
            collector.emit(entry)
            delay(1000L)
        }
    }

}
