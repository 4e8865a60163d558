/*
 * Converts a purchased wash product from the network into the UI Product model. The type string
 * selects a single wash or a monthly subscription, and an unrecognised type is logged and then
 * thrown as an IllegalStateException. Usage counts, the renewal date and the state come from the
 * optional subscription and single-wash parts.
 */
package app.wash.mapper

import app.format.formatInstant
import java.io.IOException
import se.q8.mobileapp.features.wash.network.PurchasedWashProductEntity
import ui.wash.Product
import ui.wash.Product.ProductState
import ui.wash.ProductType
import timber.log.Timber

@Throws(IOException::class)
fun mapPurchasedWash(entity: PurchasedWashProductEntity): Product {
    // Matching ignores case because the type is uppercased first; for example, "subscription" maps
    // to MONTHLY_SUBSCRIPTION.
    val productType = when (entity.type.uppercase()) {
        "SINGLE_WASH" -> ProductType.SINGLE
        "SUBSCRIPTION" -> ProductType.MONTHLY_SUBSCRIPTION
        else -> null.also {
            Timber.e("Unknown wash type of %s!", entity.type)
        }
    } ?: throw IllegalStateException("Failed to parse PurchasedWashProductEntity due to unknown type!")

    val usedCount = entity.subscription?.usedCount ?: 0
    // washesLeft is null when there is no max count; for example, a max of 10 with 3 used gives 7.
    val remainingCount = entity.subscription?.maxUseCount?.let { it - usedCount }

    return Product(
        id = entity.id,
        cardId = entity.cardId,
        transactionId = entity.transactionId,
        subscriptionId = entity.subscription?.id,
        title = entity.name,
        description = entity.description.orEmpty(),
        price = entity.price.value,
        currency = entity.price.currency,
        licensePlate = entity.licensePlate?.filter { it.isLetterOrDigit() } ?: "",
        date = entity.date.formatInstant(),
        renewalDate = entity.subscription?.expiryDate
            ?.formatInstant()
            .orEmpty(),
        type = productType,
        washesUsed = usedCount,
        washesLeft = remainingCount,
        state = when {
            // A cancelled subscription overrides any state string. Otherwise the single-wash state
            // wins over the subscription state, and a null or unrecognised value becomes UNKNOWN.
            entity.subscription?.isCancelled == true ->
                ProductState.CANCELLED
            else -> (entity.singleWash?.state ?: entity.subscription?.state)
                .let {
                    when (it) {
                        "VALID" -> ProductState.ACTIVE
                        "PROCESSING" -> ProductState.PROCESSING
                        "RENEWAL_FAILURE" -> ProductState.RENEWAL_FAILURE
                        "MIGRATED" -> ProductState.MIGRATED
                        else -> {
                            Timber.w("Failed to parse PurchasedWashProductEntity state of %s!", it)
                            ProductState.UNKNOWN
                        }
                    }
                }
        },
    )
}
