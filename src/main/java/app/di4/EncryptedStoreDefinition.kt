package app.di4

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import app.prefs.JsonPreferences
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

// Preferences file encrypted with a master key kept in the Android Keystore
val EncryptedStoreDefinition: (Scope, ParametersHolder) -> JsonPreferences =
    { scope, _ ->
        JsonPreferences(
            objectMapper = jacksonObjectMapper(),
            preferences = EncryptedSharedPreferences.create(
                "omni-prefs",
                MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                scope.androidContext().applicationContext,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        )
    }
