/*
 * Checks bankIdQrCodes: given a secret, a token and a start instant, its flow gives codes of the
 * form bankid.token.<seconds>.<hmac> with the time left, and it ends at thirty seconds.
 */
package qrcode

import java.time.Instant
import java.time.LocalTime
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class BankIdQrCodesTest {
    @Test
    fun eachSecondsCodeCarriesTheHmacOfItsSecondsAndTheCodesStopAfterThirtySeconds() {
        val codes = runBlocking { bankIdQrCodes("qr-secret", "token", Instant.now().minusSeconds(29)).toList() }
        // HMAC-SHA256 of "29" and "30" under the key "qr-secret" (openssl dgst -sha256 -hmac).
        assertEquals(listOf(
            "bankid.token.29.9370fd538ba58c30f54f378b054a79110604259348dbd7b2d3aff031ddfd83e6",
            "bankid.token.30.9aa4c4094a860fe317249cb19a9c9cbf12a6c4c863c6d0103313f3b3fd5f3222",
        ), codes.map { it.contents })
        // The start lies 29 s back, so the first code is for second 29 and has 30 − 29 = 1 s left.
        assertEquals(LocalTime.ofSecondOfDay(1), codes.first().timeRemaining)
    }

    @Test
    fun aPassLaterThanThirtySecondsEndsTheCodesWithNoTimeLeft() {
        val codes = runBlocking { bankIdQrCodes("qr-secret", "token", Instant.now().minusSeconds(31)).toList() }
        // The start lies 31 s back, already past thirty, so the flow gives a single code whose
        // time left is zero (midnight as a LocalTime).
        assertEquals(listOf(LocalTime.MIDNIGHT), codes.map { it.timeRemaining })
    }
}
