/*
 * Reads a wash product with its price and an optional campaign.
 */
package se.q8.mobileapp.features.wash.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class WashProductEntity(
    val id: Long,
    val name: String,
    val description: String?,
    val price: PriceEntity,
    val campaign: CampaignEntity?,
) {
    /**
     * A campaign carries its own price beside its type and discount.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class CampaignEntity(val type: String, val discount: Double, val price: PriceEntity)
}
