package wash.ui

import logging.AppLogger
import uistate.UiState
import app.wash.event.WashEvent
import ui.wash.Product
import ui.wash.ProductType

internal class MigrationCompleteCallback(
  private val viewModel: WashViewModel,
  private val arg: TransferArg
) : (List<Product>) -> Unit {

  override fun invoke(products: List<Product>) {
    viewModel.analyticsTracker.track(WashEvent.LegacyWashMigrationComplete)
    viewModel.uiState.value = UiState.Loaded(payload = products)
    // A monthly subscription is preferred, otherwise the first product; first() throws on an empty
    // list, so products must be non-empty.
    viewModel.selectedProductState.value =
      products.firstOrNull { it.type == ProductType.MONTHLY_SUBSCRIPTION } ?: products.first()
    AppLogger.i(
      "Migrated wash products from %s: %s",
      arg.licensePlate, products.map { "${it.type}(${it.id}, ${it.price})" }
    )
    AppLogger.d(
      "Will set %s as migrated product detail's item.", viewModel.selectedProductState.value
    )

    // Navigates only after the selected product is set, so the details screen has an item.
    viewModel.purchaseRepository(viewModel.coroutineScope, WashDestination.MigratedWashProductDetailsDestination)
  }
}
