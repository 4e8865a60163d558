/*
 * Describes one wash product and turns its regular or campaign price into display text. Both price
 * methods format the amount with formatCurrencyDefault. The result is then wrapped in the monthly
 * price label resource for subscriptions, or given as plain text for single washes.
 */
package ui.wash

import app.format.formatCurrencyDefault
import dk.q8.mobileapp.R
import message.ErrorMessage

data class WashProduct(
    val id: Long,
    val stationId: Long,
    val name: String,
    val benefits: List<String> = emptyList(),
    val price: Double,
    val currency: String,
    val type: ProductType,
    val description: String,
    val campaign: WashCampaign? = null
) {
    /**
     * Returns null when there is no campaign; otherwise the campaign price uses the same wording
     * rules as the regular price.
     */
    fun getCampaignPriceText(): ErrorMessage? {
        val campaignPrice = campaign?.let {
            formatCurrencyDefault(it.price, it.currency)
        } ?: return null

        return when (type) {
            ProductType.MONTHLY_SUBSCRIPTION -> ErrorMessage.ResourceText(
                R.string.wash_offers_label_price_monthly,
                args = arrayOf(campaignPrice)
            )
            ProductType.SINGLE -> ErrorMessage.PlainErrorMessage(campaignPrice)
        }
    }

    fun getPriceText(): ErrorMessage {
        return formatCurrencyDefault(price, currency).let { price ->
            when (type) {
                ProductType.MONTHLY_SUBSCRIPTION -> ErrorMessage.ResourceText(R.string.wash_offers_label_price_monthly, args = arrayOf(price))
                ProductType.SINGLE -> ErrorMessage.PlainErrorMessage(price)
            }
        }
    }
}
