/*
 * Reads one bought wash product from JSON, skipping unknown fields at each level. It carries its
 * price, an optional licence plate and the purchase instant. It also has single-wash and
 * subscription details, both of which may be null.
 */
package se.q8.mobileapp.features.wash.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.time.Instant

@JsonIgnoreProperties(ignoreUnknown = true)
data class PurchasedWashProductEntity(
    val id: String,
    val cardId: String?,
    val transactionId: String,
    val name: String,
    val description: String? = null,
    val type: String,
    val price: PriceEntity,
    val licensePlate: String?,
    val date: Instant,
    val singleWash: SingleWashEntity?,
    val subscription: SubscriptionEntity?,
) {
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class SingleWashEntity(val state: String?)

    /**
     * maxUseCount and expiryDate may be null. usedCount and isCancelled are always present.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class SubscriptionEntity(
        val id: String,
        val usedCount: Int,
        val maxUseCount: Int?,
        val expiryDate: Instant?,
        val isCancelled: Boolean,
        val state: String?,
    )
}
