/*
 * Reads purchase history from the repository and maps each entry to a PurchaseProduct. Entries
 * whose type string names no known product type are dropped, so the result only holds recognised
 * purchases.
 */
package app.history2

import app.history.HistoryRepository
import javax.inject.Inject
import purchases.PurchaseProduct

class GetPurchaseHistoryUseCaseImpl @Inject constructor(
    private val repository: HistoryRepository
) : GetPurchaseHistoryUseCase() {

    override suspend fun execute(params: Unit): List<PurchaseProduct> {
        return build()
    }

    private suspend fun build(): List<PurchaseProduct> {
        return repository.getPurchaseHistory()
            .map { v ->
                PurchaseProduct(
                    transactionId = v.transactionId,
                    cardId = v.cardId,
                    currency = v.currency,
                    amountInCents = v.amount,
                    type = try {
                        // valueOf is case-sensitive and throws for a null or unmatched name. Such
                        // entries become UNKNOWN and are removed by the filter below. For example,
                        // "fuel" or a missing type is dropped, and so is an entry literally typed
                        // "UNKNOWN".
                        PurchaseProduct.ProductType.valueOf(v.type ?: "")
                    } catch (ex: IllegalArgumentException) {
                        PurchaseProduct.ProductType.UNKNOWN
                    },
                    date = v.date,
                    stationId = v.stationId
                )
            }
            .filter { it.type != PurchaseProduct.ProductType.UNKNOWN }
    }

}
