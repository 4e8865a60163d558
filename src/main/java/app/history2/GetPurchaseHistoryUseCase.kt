/*
 * Sealed base for a scoped flow use case producing a list of purchase products.
 */
package app.history2

import purchases.PurchaseProduct
import usecase.ScopedFlowUseCase

sealed class GetPurchaseHistoryUseCase : ScopedFlowUseCase<List<PurchaseProduct>>()
