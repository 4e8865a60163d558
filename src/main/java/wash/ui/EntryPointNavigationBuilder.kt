/*
 * Wires the callbacks of a fleet-card wash purchase into a WashCheckoutViewModel, used as the use
 * case's options block. Start resets the fleet card state. Success logs a purchase event, stores
 * the returned product, clears checkout state, opens the purchase summary and updates the card
 * details. Error clears checkout state and shows the mapped error as a dismissible message.
 */
package wash.ui

import app.message.DismissibleMessage
import uistate.UiState
import app.events.WashEvent
import ui.wash.Product
import usecase.UseCase
import usecase.invokeIn
import androidx.lifecycle.viewModelScope
import app.wash.usecase.PurchaseWashProductWithFleetCardUseCase.FleetCardPurchaseArg

class EntryPointNavigationBuilder(
  private val viewModel: WashCheckoutViewModel,
  private val arg: FleetCardPurchaseArg,
  private val update: Boolean
) : (UseCase.Options.Builder<Product>) -> Unit {

  override fun invoke(builder: UseCase.Options.Builder<Product>) {
    with(builder) {
      onStart = ResetFleetCardStateAction(viewModel)
      // The logged event carries arg.product, but purchasedProduct is set to the product the use
      // case returned; card details get the update flag given at construction.
      onSuccess = { transaction: Product ->
        viewModel.eventLogger.dispatch(WashEvent.Purchase(arg.product))
        viewModel.purchasedProduct.value = transaction
        viewModel.checkoutState.value = UiState.Empty()

        viewModel.navigateUseCase.invokeIn(viewModel.viewModelScope, WashDestination.WashPurchaseSummaryDestination)
        val fleetCard = arg.fleetCard
        viewModel.updateCardDetails(fleetCard, update)
      }
      onError = { error: Throwable ->
        viewModel.checkoutState.value = UiState.Empty()
        val errorMessage = error.toSnackbarMessage(
          errorReporter = viewModel.analytics,
          errorMapper = ErrorResponseMapper(viewModel)
        )
        viewModel.errorReporter.invokeIn(viewModel.viewModelScope, DismissibleMessage(errorMessage))
      }
    }
  }
}
