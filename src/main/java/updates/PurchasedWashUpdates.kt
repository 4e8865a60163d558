package updates

import kotlinx.coroutines.flow.Flow
import ui.wash.PurchasedWashProduct

/**
 * Purchased washes as they change: a changed product, or null when the whole list should be
 * fetched again.
 */
interface PurchasedWashUpdates : Flow<PurchasedWashProduct?>
