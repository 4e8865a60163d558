package qrcode

import app.bankid.QrCodeFlowContinuation
import bankid.qr.BankIdQrCode
import java.time.Instant
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow

/** The QR codes a BankID order shows while it waits. */
typealias QrCodeSource<T> = Flow<T>

typealias QrCodeState<T> = Flow<T>

/** No QR code: the order needs none (reviewer mode). */
val EmptyQrCode: Flow<Nothing> = emptyFlow()

/**
 * A new code every second for 30 s from [start]: "bankid.<qrStartToken>.<seconds>.<HMAC-SHA256 of
 * the seconds under qrStartSecret>".
 */
fun bankIdQrCodes(qrStartSecret: String, qrStartToken: String, start: Instant): Flow<BankIdQrCode> {
    val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(qrStartSecret.toByteArray(Charsets.US_ASCII), "HmacSHA256")) }
    return flow { QrCodeFlowContinuation(start, mac, qrStartToken)(this) }
}
