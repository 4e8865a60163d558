package wash.ui

import app.message.DismissibleMessage
import uistate.UiState
import app.events.WashEvent
import ui.wash.Product
import usecase.UseCase

/**
 * Sets the purchase use case callbacks: start resets fleet card state, success records the
 * purchase, error shows a message.
 */
class EntryPointNavigationBuilder(
  private val viewModel: WashCheckoutViewModel,
  private val arg: FleetCardPurchaseArg,
  private val update: Boolean
) : (UseCase.Options.Builder<Product, Throwable>) -> Unit {

  override fun invoke(builder: UseCase.Options.Builder<Product, Throwable>) {
    with(builder) {
      onStart = ResetFleetCardStateAction(viewModel)
      // After navigating to the summary, the card details are updated with the same update flag
      // this builder was given.
      onSuccess = { transaction: Product ->
        viewModel.eventLogger.log(WashEvent.Purchase(arg.product))
        viewModel.errorMessage.value = transaction
        viewModel.checkoutState.value = UiState.Empty()

        viewModel.navigateUseCase(viewModel.coroutineScope, WashDestination.WashPurchaseSummaryDestination)
        val fleetCard = arg.fleetCard
        viewModel.updateCardDetails(fleetCard, update)
      }
      // Checkout state goes back to Empty before the mapped error is shown.
      onError = { error: Throwable ->
        viewModel.setCheckoutState(UiState.Empty())
        val errorMessage = error.toSnackbarMessage(
          errorReporter = viewModel.errorReporter,
          errorMapper = ErrorResponseMapper(viewModel)
        )
        viewModel.showMessageUseCase(viewModel.coroutineScope, DismissibleMessage(errorMessage))
      }
    }
  }
}
