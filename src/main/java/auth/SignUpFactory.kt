/*
 * Builds a SignUp from a BankID collect result and the user's entered email, marketing choice and
 * migration id.
 */
package auth

object SignUpFactory {
    /**
     * A null profile gives an empty signature, personal number and names; terms and privacy
     * consent are set true whatever the input.
     */
    fun create(profile: CollectBankIdResult?, email: String, marketing: Boolean, migrationMobileProfileId: String?): SignUp {
        return SignUp(
            signature = profile?.signature.orEmpty(),
            personalNumber = profile?.personalNumber.orEmpty(),
            firstName = profile?.firstName.orEmpty(),
            lastName = profile?.lastName.orEmpty(),
            email = email,
            consents = SignUp.Consents(
                marketing = marketing,
                user = SignUp.Consent(
                    termsAndConditions = true,
                    privacyPolicy = true
                )
            ),
            migrationMobileProfileId = migrationMobileProfileId
        )
    }
}
