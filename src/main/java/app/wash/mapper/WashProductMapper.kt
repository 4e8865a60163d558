package app.wash.mapper

import dk.q8.mobileapp.R
import kotlin.math.roundToInt
import message.ErrorMessage
import se.q8.mobileapp.features.wash.network.WashProductEntity
import ui.wash.ProductType
import ui.wash.WashCampaign
import ui.wash.WashProduct
import timber.log.Timber

/**
 * Maps a network wash product for a given station and type into the UI WashProduct, turning
 * literal \n sequences in the description into real line breaks. A campaign is kept only when its
 * type passes the FIRST_MONTH check and its discount converts to 1–100 percent. It then gets a
 * free-month banner at 100 or a percent-off banner otherwise, and anything else is logged and
 * dropped.
 */
private const val FIRST_MONTH = "FIRST_MONTH"

fun mapWashProduct(
    entity: WashProductEntity,
    stationId: Long,
    productType: ProductType,
): WashProduct = WashProduct(
    id = entity.id,
    stationId = stationId,
    type = productType,
    price = entity.price.value,
    currency = entity.price.currency,
    name = entity.name,
    description = entity.description
        ?.replace("\\n", "\n")
        .orEmpty(),
    campaign = entity.campaign
        ?.let { campaign ->
            when {
                campaign.type !in FIRST_MONTH -> {
                    Timber.w("Unknown campaign type: %s - ignoring!", campaign.type)
                    null
                }
                else -> (campaign.discount * 100).roundToInt()
                    .let { discount ->
                        when {
                            // The fraction is scaled to a percent and rounded; for example, 0.25
                            // becomes 25, while 0.004 rounds to 0, falls outside 1..100 and is
                            // dropped.
                            discount !in 1..100 -> {
                                Timber.w("Invalid discount value of %s - cannot convert to 1-100%% range!", campaign.discount)
                                null
                            }
                            // Exactly 100 percent gets the free-month banner, which takes no
                            // discount argument.
                            discount == 100 -> WashCampaign(
                                banner = ErrorMessage.ResourceText(R.string.wash_offers_promo_first_month_free),
                                price = campaign.price.value,
                                currency = campaign.price.currency,
                            )
                            else -> WashCampaign(
                                banner = ErrorMessage.ResourceText(R.string.wash_offers_promo_first_month_off, discount),
                                price = campaign.price.value,
                                currency = campaign.price.currency,
                            )
                        }
                    }
            }
        },
)
