package phoneauth

import com.syvinor.shake.Shake
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.prefs.JsonPreferences
import se.q8.mobileapp.features.account.domain.model.CurrentUser
import timber.log.Timber

class CurrentUserStorageImpl(
    private val preferences: JsonPreferences,
) : CurrentUserStorage {

    /**
     * Returns null when the key is absent or the stored JSON no longer parses as CurrentUser.
     * Parse errors are logged, not thrown.
     */
    override fun load(): CurrentUser? {
        return preferences.getString(
            "CurrentUserLocalRepository.currentUser",
            null,
        )?.let { rawValue ->
            runCatching {
                preferences.objectMapper.readValue(rawValue, CurrentUser::class.java)
            }
                .onFailure { throwable ->
                    Timber.e(throwable, "Failed to parse raw value as %s", CurrentUser::class.java.name)
                }
                .getOrNull()
        }
    }

    /**
     * Besides persisting, this tags several analytics and bug-report SDKs with the account id.
     * clear has to undo each one.
     */
    override fun save(currentUser: CurrentUser) {
        preferences.putJson(
            obj = currentUser,
            key = "CurrentUserLocalRepository.currentUser",
        )
        Firebase.analytics.setUserId(currentUser.accountId)
        Firebase.analytics.apply {
            setUserProperty("accountId", currentUser.accountId)
            setUserProperty("okq8Id", currentUser.omniAppId)
        }
        Shake.registerUser(currentUser.accountId)
        // Name and email are attached to the bug-report session as user metadata.
        mapOf(
            "first_name" to currentUser.firstName,
            "last_name" to currentUser.lastName,
            "email" to currentUser.email
        ).also(Shake::updateUserMetadata)
    }

    /**
     * Mirror of save: removes the stored JSON and untags every SDK that save tagged.
     */
    override fun clear() {
        preferences.putJson(
            obj = null,
            key = "CurrentUserLocalRepository.currentUser",
        )
        Firebase.analytics.setUserId(null)
        Firebase.analytics.apply {
            setUserProperty("accountId", null)
            setUserProperty("okq8Id", null)
        }
        Shake.unregisterUser()
        Shake.clearMetadata()
    }

}
