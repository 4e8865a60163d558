/*
 * Sends the user's membership consents to the account repository. Each consent is compared with ==
 * true, so any value other than true, including null, is sent as false. The call suspends until
 * the repository returns, and its result is discarded.
 */
package onboarding.domain

import app.membership.MembershipConsentData
import phoneauth.AccountRepository
import se.q8.mobileapp.features.account.data.network.MembershipConsentsRequest

class SignUpUseCaseImpl(
    private val consentsApi: AccountRepository
): SignUpUseCase() {

    override suspend fun execute(params: MembershipConsentData) {
        consentsApi.signUpForMembership(
            MembershipConsentsRequest(
                params.termsAndConditionConsent == true,
                params.privacyPolicyConsent == true
            )
        )
    }
}
