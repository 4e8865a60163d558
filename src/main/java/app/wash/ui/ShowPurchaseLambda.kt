/*
 * Does the same as BackClickLambda: calls onBackClick2 with ActivePurchasesDestination and false.
 */
package app.wash.ui

import wash.ui.WashDestination
import wash.ui.WashViewModel

class ShowPurchaseLambda(private val viewModel: WashViewModel) : Function0<Unit> {
    override fun invoke(): Unit {
        viewModel.onBackClick2(WashDestination.ActivePurchasesDestination,false)
    }
}
