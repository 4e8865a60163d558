/*
 * Handles a finished transfer of wash products from the legacy app. It dispatches a completion
 * event, publishes the products as loaded and picks one as selected. It then logs them and opens
 * the migrated product details for that pick.
 */
package wash.ui

import androidx.lifecycle.viewModelScope
import logging.AppLogger
import uistate.UiState
import app.events.WashEvent
import app.wash.usecase.TransferWashProductsFromLegacyAppUseCase
import ui.wash.Product
import ui.wash.ProductType
import usecase.invokeIn

internal class MigrationCompleteCallback(
  private val viewModel: TransferWashProductViewModel,
  private val arg: TransferWashProductsFromLegacyAppUseCase.Arg
) : (List<Product>) -> Unit {

  override fun invoke(products: List<Product>) {
    viewModel.eventSink.dispatch(WashEvent.LegacyWashMigrationComplete)
    viewModel.uiState.value = UiState.Loaded(products)
    // A monthly subscription wins if present, otherwise the first product; with an empty list
    // first() throws NoSuchElementException.
    viewModel.selectedProductState.value =
      products.firstOrNull { it.type == ProductType.MONTHLY_SUBSCRIPTION } ?: products.first()
    AppLogger.i(
      "Migrated wash products from %s: %s",
      arg.licensePlate, products.map { "${it.type}(${it.id}, ${it.price})" }
    )
    AppLogger.d(
      "Will set %s as migrated product detail's item.", viewModel.selectedProductState.value
    )

    viewModel.navigateUseCase.invokeIn(viewModel.viewModelScope, WashDestination.MigratedWashProductDetailsDestination)
  }
}
