/*
 * TokenStore writes the FCM token to the FCMPreferences file, and TokenHolder reads it back. Both
 * share one TokenPreferences, which passes each SharedPreferences call to the real file and
 * carries the Jackson mapper used for the timestamp.
 */
package fcm

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

/**
 * Keeps the FCM token and the time it was stored (epoch millis, serialized as JSON).
 */
class TokenStore(context: Context) {
    val tokenHolder = TokenHolder(
        TokenPreferences(context.getSharedPreferences("FCMPreferences", Context.MODE_PRIVATE), jacksonObjectMapper())
    )

    fun save(token: String) {
        val preferences = tokenHolder.preferences
        // Both keys go into one edit, applied when the block ends, so the token and its timestamp
        // are written together.
        preferences.edit {
            putString("FCMPreferences.token", token)
            // Jackson writes a Long as its digits, so 1234 is stored as the string "1234".
            putString("FCMPreferences.token_timestamp", preferences.objectMapper.writeValueAsString(System.currentTimeMillis()))
        }
    }
}

class TokenHolder(val preferences: TokenPreferences) {
    /**
     * Null until save has run once.
     */
    fun token(): String? = preferences.getString("FCMPreferences.token", null)
}

class TokenPreferences(
    private val delegate: SharedPreferences,
    val objectMapper: ObjectMapper,
) : SharedPreferences by delegate
