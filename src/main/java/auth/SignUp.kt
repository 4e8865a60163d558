/*
 * Holds the data sent to register a user, including marketing and legal consents.
 */
package auth

data class SignUp(
    val signature: String,
    val personalNumber: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val consents: Consents,
    val migrationMobileProfileId: String?
) {
    /**
     * By default marketing is on, while terms and privacy consents are off.
     */
    data class Consents(
        val marketing: Boolean = true,
        val user: Consent = Consent()
    )

    data class Consent(
        val termsAndConditions: Boolean = false,
        val privacyPolicy: Boolean = false
    )
}
