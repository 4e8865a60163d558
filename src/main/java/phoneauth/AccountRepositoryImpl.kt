/*
 * Wraps the auth backend API and keeps the local user store in step with it. Calls that return a
 * customer entity map it to a CurrentUser, carry over the stored auth and refresh tokens, and
 * dispatch an Update event. deleteUser and logOut dispatch Cleared instead. updateUserData and
 * syncUserProfile throw IllegalStateException when no user is stored. The migration source is told
 * about non-blank email changes and successful logouts. Consent reads and writes only convert
 * between MarketingPreferences and the API's entities and leave the store untouched.
 */
package phoneauth

import auth.AuthApiService
import auth.LogOutRequest
import consents.MarketingPreferences
import mapper.toCurrentUser
import migration.MigrationSource
import app.util.toMarketingPreferences
import retrofit2.HttpException
import se.q8.mobileapp.features.account.data.network.ConsentsEntity
import se.q8.mobileapp.features.account.data.network.MarketingConsentsEntity
import se.q8.mobileapp.features.account.data.network.MembershipConsentsRequest
import se.q8.mobileapp.features.account.data.network.UserDataUpdateRequest
import se.q8.mobileapp.features.account.domain.model.CurrentUser
import timber.log.Timber

class AccountRepositoryImpl(
    private val userStore: CurrentUserStore,
    private val authApi: AuthApiService,
    private val sessionManager: MigrationSource
) : AccountRepository {

    override suspend fun signUpForMembership(membership: MembershipConsentsRequest) {
        val response = authApi.signUpMembership(membership)
        // Only 201 counts as success; any other code, including other 2xx codes, throws
        // HttpException carrying the response.
        if (response.code() == 201) {
            val body = response.body() ?: error("No response body. HTTP code was ${response.code()}")
            val authTokenCurrent = userStore.currentUser()?.authToken
            // These assertions throw NullPointerException when no user or token is stored, and the
            // store is then not updated.
            authTokenCurrent!!
            val refreshToken = userStore.currentUser()?.refreshToken
            refreshToken!!
            val currentUser = body.customerEntity.toCurrentUser(
                authToken = authTokenCurrent,
                refreshToken = refreshToken
            )

            // The tokens come from the store because the response entity holds none; Update
            // replaces the stored user.
            val event: CurrentUserStore.Event = CurrentUserStore.Event.Update(currentUser)
            userStore.dispatch(event)
        } else {
            throw HttpException(response)
        }
    }

    override suspend fun getMarketingConsents(): MarketingPreferences {
        val consents = authApi.getMarketingConsents()
        return consents.toMarketingPreferences()
    }

    override suspend fun deleteUser() {
        authApi.deleteUser()
        // Cleared is dispatched only after deleteUser returns; if the call throws, the user stays
        // in the store.
        val event: CurrentUserStore.Event = CurrentUserStore.Event.Cleared
        userStore.dispatch(event)
    }

    override suspend fun updateUserData(request: UserDataUpdateRequest) {
        val userStoreCurrentUser = userStore.currentUser()
        checkNotNull(userStoreCurrentUser) {
            "Cannot update user data due to CurrentUser being null!"
        }
        val email = request.email

        // A null or blank email leaves the migration source alone. This runs before the API
        // request, so it happens even if that request fails.
        if (!email.isNullOrBlank()) {
            sessionManager.setFirebaseUserId(email)
        }

        val customerResponse = authApi.updateUserData(request)
        val currentUser = customerResponse.customerEntity.toCurrentUser(
            authToken = userStoreCurrentUser.authToken,
            refreshToken = userStoreCurrentUser.refreshToken
        )
        val event: CurrentUserStore.Event = CurrentUserStore.Event.Update(currentUser)
        userStore.dispatch(event)
    }

    override suspend fun updateMarketingConsents(consents: MarketingPreferences): MarketingPreferences {
        val updateConsents: ConsentsEntity = authApi.updateMarketingConsents(
            ConsentsEntity(
                MarketingConsentsEntity(
                    phone = consents.phone,
                    email = consents.email,
                    physical = consents.physical,
                    push = consents.push,
                    partners = consents.partners,
                    socialMedia = consents.socialMedia
                )
            )
        )
        return updateConsents.toMarketingPreferences()
    }

    override suspend fun logOut(deviceId: String) {
        // The user is captured before clearing so its tokens can still be sent with the logout
        // request.
        val maybeCurrentUser = userStore.currentUser()
        val event: CurrentUserStore.Event = CurrentUserStore.Event.Cleared
        // The store is cleared before the network call, so the user is logged out locally even if
        // the server call fails.
        userStore.dispatch(event)
        try {
            val refreshToken = maybeCurrentUser?.refreshToken
                ?: error("Refresh token was not available!")
            authApi.logOut(LogOutRequest(deviceId, refreshToken), "Bearer ${maybeCurrentUser.authToken}")
            // Reached only if the API call returns. Any failure, including a missing refresh
            // token, is logged and not rethrown.
            sessionManager.logOut()
        } catch (t: Throwable) {
            Timber.e(t, "Logout call failed! Swallowing...")
        }
    }

    override suspend fun syncUserProfile(): CurrentUser {
        val customerEntity = authApi.syncUserProfile().customerEntity
        val currentUser = userStore.currentUser()
        // The profile is fetched before this check, so the network call happens even when no user
        // is stored.
        checkNotNull(currentUser) { "Cannot sync user profile - current user is null!" }

        val mappedCurrentUser = customerEntity.toCurrentUser(
            authToken = currentUser.authToken,
            refreshToken = currentUser.refreshToken
        )

        userStore.dispatch(CurrentUserStore.Event.Update(mappedCurrentUser))

        return mappedCurrentUser
    }
}
