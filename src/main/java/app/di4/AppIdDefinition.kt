/*
 * Koin definition that copies the resolved InstallationId's value into an AppInstallationId.
 */
package app.di4

import apiclient.AppInstallationId
import org.koin.core.scope.Scope
import installation.InstallationId
import org.koin.core.parameter.ParametersHolder

/**
 * An InstallationId definition must be registered; parameters are ignored.
 */
val AppIdDefinition: (Scope, ParametersHolder) -> AppInstallationId =
    { scope, _ ->
        AppInstallationId(
            scope.get<InstallationId>().value
        )
    }
