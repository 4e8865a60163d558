package app.migration.bankid

/**
 * The BankID destinations, each a route: the sheet showing the order's QR code while it waits.
 */
sealed class BankIdScreens(val route: String) {

    data object ExternalBankIdQrCodeBottomSheet : BankIdScreens("external-bank-id-qr-code")
}
