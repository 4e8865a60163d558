package app.migration.bankid

import app.navigation2.Destination

/**
 * Destinations of the feature that migrates an account using BankID.
 */
sealed class BankIdRoute : Destination() {
    /**
     * BankID QR code route.
     */
    object QrCodeRoute : BankIdRoute() {
        /**
         * Reuses the route string of the QR code bottom sheet screen.
         */
        override fun route(): String {
            return BankIdScreens.ExternalBankIdQrCodeBottomSheet.route
        }
    }
}
