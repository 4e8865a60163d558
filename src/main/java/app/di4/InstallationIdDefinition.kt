/*
 * Koin definition that produces an InstallationId kept under one key in the private "global"
 * shared preferences file.
 */
package app.di4

import android.content.Context
import org.koin.android.ext.koin.androidApplication
import org.koin.core.scope.Scope
import installation.InstallationId
import logging.AppLogger
import org.koin.core.parameter.ParametersHolder
import java.util.UUID

// The id is generated on first use and persisted for later launches
val InstallationIdDefinition: (Scope, ParametersHolder) -> InstallationId =
    { scope, _ ->
        InstallationId(
            scope.androidApplication().getSharedPreferences(
                "global", Context.MODE_PRIVATE
            ).run {
                // A missing key yields null, and that null triggers creation of a random UUID
                // string.
                getString("Global.AppInstallationId", null)
                    ?: UUID.randomUUID().toString().also { id ->
                        edit().putString("Global.AppInstallationId", id).commit()
                        // This runs only on the branch that made a new id, after commit() has
                        // already written it synchronously.
                        AppLogger.info("Generated AppInstallationId: %s", id)
                    }
            }
        )
    }
