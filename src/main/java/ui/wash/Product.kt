package ui.wash

/**
 * A wash bought by the user: a single wash or a monthly subscription. washesLeft is null when a
 * subscription has no wash limit.
 */
data class Product(
    val id: String,
    val cardId: String?,
    val transactionId: String,
    val subscriptionId: String?,
    val title: String,
    val description: String,
    val price: Double,
    val currency: String,
    val licensePlate: String,
    val date: String,
    val renewalDate: String,
    val type: ProductType,
    val washesUsed: Int,
    val washesLeft: Int?,
    val state: ProductState,
) {
    enum class ProductState { ACTIVE, PROCESSING, RENEWAL_FAILURE, MIGRATED, CANCELLED, UNKNOWN }
}

typealias PurchasedWashProduct = Product
