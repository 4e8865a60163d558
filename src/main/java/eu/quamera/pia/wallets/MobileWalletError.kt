package eu.quamera.pia.wallets

/**
 * Defines errors which may occur when launching wallets
 */
enum class MobileWalletError(var description: String, var data: Any?) {

    /**
     * The wallet-url is invalid
     */
    INVALID_WALLET_URL("The wallet URL is invalid", null),
    /**
     * The app for the wallet was not found.
     */
    WALLET_APP_NOT_FOUND("The wallet app was not found", null),
    /**
     * Network error
     */
    NETWORK_ERROR("Network error", null)
}
