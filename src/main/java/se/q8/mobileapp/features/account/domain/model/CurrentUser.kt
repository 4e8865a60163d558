package se.q8.mobileapp.features.account.domain.model

import account.AccountStatus
import account.SubAccount
import com.fasterxml.jackson.annotation.JsonIgnore

/**
 * The signed-in user with the tokens of the session.
 */
data class CurrentUser(
    val accountId: String,
    val omniAppId: String,
    val firstName: String,
    val lastName: String,
    val email: String?,
    val phone: String,
    val qrCode: String?,
    val subAccounts: List<SubAccount>?,
    val authToken: String,
    val refreshToken: String,
) {
    /** A member holds an active sub-account (the membership the backend adds on sign-up). */
    @JsonIgnore
    fun isOkMember(): Boolean = subAccounts.orEmpty().any { it.status == AccountStatus.ACTIVE }
}
