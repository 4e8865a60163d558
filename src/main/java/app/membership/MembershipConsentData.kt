/*
 * Carries two optional consent flags, both null unless set.
 */
package app.membership

data class MembershipConsentData(val termsAndConditionConsent : Boolean? = null, val privacyPolicyConsent : Boolean? = null )
