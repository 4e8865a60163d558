/*
 * Declares the suspend operations on the signed-in user's account. The interface fixes no order
 * between the calls and leaves threading and error handling to its implementations.
 */
package phoneauth

import consents.MarketingPreferences
import se.q8.mobileapp.features.account.data.network.MembershipConsentsRequest
import se.q8.mobileapp.features.account.data.network.UserDataUpdateRequest
import se.q8.mobileapp.features.account.domain.model.CurrentUser

/**
 * The signed-in user's account: membership, data, consents, log-out and deletion.
 */
interface AccountRepository {

    suspend fun signUpForMembership(membership: MembershipConsentsRequest)

    suspend fun getMarketingConsents(): MarketingPreferences

    suspend fun deleteUser()

    suspend fun updateUserData(request: UserDataUpdateRequest)

    /**
     * Returns a MarketingPreferences value, not Unit.
     */
    suspend fun updateMarketingConsents(consents: MarketingPreferences): MarketingPreferences

    suspend fun logOut(deviceId: String)

    /**
     * Returns the user as a CurrentUser.
     */
    suspend fun syncUserProfile(): CurrentUser
}
