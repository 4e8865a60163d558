package app.cache

import app.receipt.CachedReceipt

/**
 * Holds the last receipt PDF saved for a ReceiptViewModel, so sharing it again needs no download.
 */
class ReceiptCache {
    var receipt: CachedReceipt? = null
}
