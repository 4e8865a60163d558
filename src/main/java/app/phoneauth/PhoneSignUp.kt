/*
 * Groups sign-up fields with nested consent types; phone and migration profile id may be null.
 */
package app.phoneauth

data class PhoneSignUp(
    val email: String,
    val phone: String?,
    val consents: Consents,
    val migrationNeeded: Boolean,
    val migrationMobileProfileId: String?
) {
    /**
     * Marketing consent defaults to true, while both user consents default to false.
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
