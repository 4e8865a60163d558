package washstore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import ui.wash.Product
import updates.PurchasedWashUpdates

/**
 * Tells the screens showing purchased washes what changed: one product, or null for the whole
 * list. Updates sent while nobody collects are dropped.
 */
class WashStore(
    private val updates: MutableSharedFlow<Product?> = MutableSharedFlow(extraBufferCapacity = 8),
) : PurchasedWashUpdates, Flow<Product?> by updates {

    fun updateProduct(product: Product) {
        updates.tryEmit(product)
    }

    fun refresh(product: Product?) {
        updates.tryEmit(product)
    }
}
