/*
 * Creates WashNavHelper from one scope lookup; AppModules keeps it as a single shared instance.
 */
package app.di3

import wash.ui.WashNavHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SingleStoreDefinition: Function2<Scope, ParametersHolder, WashNavHelper> {
    override fun invoke(p1: Scope, p2: ParametersHolder): WashNavHelper =
        WashNavHelper(p1.get())
}
