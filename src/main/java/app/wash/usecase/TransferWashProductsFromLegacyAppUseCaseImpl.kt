package app.wash.usecase

import app.wash.payment.PaymentApi
import javax.inject.Inject
import purchase.PurchaseRepository
import ui.wash.Product

internal class TransferWashProductsFromLegacyAppUseCaseImpl @Inject constructor(
    private val legacyApi: PaymentApi,
    private val repository: PurchaseRepository
) : TransferWashProductsFromLegacyAppUseCase() {

    /**
     * The refresh runs only when the transfer succeeds. A failing transfer throws before the
     * repository is touched.
     */
    override suspend fun build(params: Arg): List<Product> {
        val paymentMethod = params.paymentMethod
        val products = legacyApi.transferLegacyProducts(params.licensePlate, paymentMethod)
        repository.refresh(null)
        return products
    }
}
