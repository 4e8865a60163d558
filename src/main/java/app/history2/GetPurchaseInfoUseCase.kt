package app.history2

import purchases.PurchaseDetails
import purchases.PurchaseProduct
import usecase.UseCase

/**
 * Takes one purchase and returns its details with payment and station data.
 */
sealed class GetPurchaseInfoUseCase : UseCase<PurchaseProduct, PurchaseDetails>()
