/*
 * Models how a BankID sign-in proceeds: either reviewer mode, with a fixed reference and an empty
 * QR code, or a standard order whose reference is its orderRef.
 */
package auth

import bankid.qr.BankIdQrCode
import qrcode.EmptyQrCode
import qrcode.QrCodeSource
import qrcode.QrCodeState

sealed interface AuthMode {

    val reference: String
    val qrCode: QrCodeSource<BankIdQrCode>

    data object ReviewerMode : AuthMode {
        override val reference: String = "reviewer-mode"
        override val qrCode: QrCodeSource<BankIdQrCode> = EmptyQrCode
    }

    data class Standard(
        val token: String,
        val orderRef: String,
        override val qrCode: QrCodeState<BankIdQrCode>,
    ) : AuthMode {
        override val reference: String
            get() = orderRef
    }
}
