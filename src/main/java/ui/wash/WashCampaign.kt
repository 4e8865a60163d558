/*
 * Holds a campaign's banner text resource together with its price and currency.
 */
package ui.wash

import message.ErrorMessage

data class WashCampaign(
    val banner: ErrorMessage.ResourceText,
    val price: Double,
    val currency: String
)
