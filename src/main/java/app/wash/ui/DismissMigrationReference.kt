/*
 * Function object that hides the migration card through the view model.
 */
package app.wash.ui

import wash.ui.WashViewModel

class DismissMigrationReference(private val viewModel: WashViewModel) : Function0<Unit> {
    override fun invoke(): Unit {
        viewModel.dismissMigrationCard()
    }
}
