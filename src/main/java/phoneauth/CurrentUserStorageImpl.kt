/*
 * Persists the current user as JSON under one preferences key and mirrors its identity into
 * tracking and analytics tools. save writes the JSON and then sets the account id, and related
 * fields, in each tool. clear writes null under the same key and resets every identifier that save
 * set.
 */
package phoneauth

import analytics.firebaseAnalytics
import com.syvinor.shake.Shake
import metrics.MicsAnalytics
import app.prefs.JsonPreferences
import se.q8.mobileapp.features.account.domain.model.CurrentUser
import timber.log.Timber
import tracking.UserTracker

class CurrentUserStorageImpl(
    private val preferences: JsonPreferences,
) : CurrentUserStorage {

    /**
     * Returns null when the key is absent or its JSON cannot be parsed. A parse failure is logged
     * rather than thrown, so a corrupt value reads as no user.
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

    override fun save(currentUser: CurrentUser) {
        preferences.putJson(
            obj = currentUser,
            key = "CurrentUserLocalRepository.currentUser",
        )
        // After the JSON is written, the account id is sent to the tracker, analytics, the metrics
        // map and the Shake SDK. Shake also receives the name and email as metadata.
        UserTracker.getInstance().setAccountId(
            accountId = currentUser.accountId
        )
        firebaseAnalytics().setUserId(currentUser.accountId)
        MicsAnalytics.edit {
            put("accountId", currentUser.accountId)
            put("okq8Id", currentUser.omniAppId)
        }
        Shake.registerUser(currentUser.accountId)
        mapOf(
            "first_name" to currentUser.firstName,
            "last_name" to currentUser.lastName,
            "email" to currentUser.email
        ).also(Shake::updateUserMetadata)
    }

    override fun clear() {
        preferences.putJson(
            obj = null,
            key = "CurrentUserLocalRepository.currentUser",
        )
        // The tracker is reset with an empty id, while analytics gets null.
        UserTracker.getInstance().setAccountId("")
        firebaseAnalytics().setUserId(null)
        MicsAnalytics.edit {
            remove("accountId")
            remove("okq8Id")
        }
        Shake.unregisterUser()
        Shake.clearMetadata()
    }

}
