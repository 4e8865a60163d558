/*
 * Picks sign-up or log-in, and both carry withQrCode, which defaults to false.
 */
package app.login

sealed class AuthMode {
    abstract val withQrCode: Boolean

    /**
     * Only sign-up carries marketing consent and an optional email.
     */
    data class SignUp(
        val marketingConsent: Boolean = false,
        val email: String? = null,
        override val withQrCode: Boolean = false
    ) : AuthMode()

    data class LogIn(
        override val withQrCode: Boolean = false
    ) : AuthMode()
}
