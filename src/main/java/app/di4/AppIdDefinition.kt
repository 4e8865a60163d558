package app.di4

import apiclient.AppInstallationId
import di.Scope
import installation.InstallationId
import params.ParametersHolder

/**
 * Wraps the stored InstallationId value, so both hold one string.
 */
val AppIdDefinition: (Scope, ParametersHolder) -> AppInstallationId =
    { scope, _ ->
        AppInstallationId(
            scope.get<InstallationId>().value
        )
    }
