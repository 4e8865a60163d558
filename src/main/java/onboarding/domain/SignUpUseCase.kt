package onboarding.domain

import app.membership.MembershipConsentData
import usecase.UseCase

/**
 * Post user consents for membership to the backend
 */
abstract class SignUpUseCase: UseCase<MembershipConsentData, Unit>()
