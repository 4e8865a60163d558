package app.paymentsheet

import c0.b2_2
import usecase.invokeIn
import viewmodel.PaymentSheetDestination
import wash.ui.WashCheckoutViewModel

/**
 * Click handler that sends the sheet to the license plate change destination through the view
 * model's navigation use case.
 */
class OpenChangeLicensePlateAction(
    private val viewModel: WashCheckoutViewModel,
) : () -> Unit {
    override fun invoke() {
        invokeIn(
            useCase = viewModel.navigationUseCase,
            scope = b2_2.D(viewModel),
            destination = PaymentSheetDestination.ChangeLicensePlateDestination,
        )
    }
}
