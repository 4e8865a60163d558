package eu.quamera.pia.wallets

import eu.quamera.pia.card.CardScheme

import kotlin.jvm.JvmStatic

/**
 * Represents the appearance of a card in a wallet.
 */
sealed class CardDisplay(open val card: CardScheme) {

    /**
     * Represents the card using the given [card] data and leave the rendering to the wallet
     */
    data class Card(override val card: CardScheme) : CardDisplay(card)

    /**
     * Represents the card using a custom image in the wallet.
     * customCardImage should only be used if card rendering from [Card] is not acceptable.
     */
    data class CustomCardImage(val resourceID: Int, override val card: CardScheme) : CardDisplay(card)

    companion object {
        @JvmStatic
        fun card(card: CardScheme): CardDisplay {
            return Card(card)
        }

        @JvmStatic
        fun customCardImage(resourceID: Int, card: CardScheme): CardDisplay {
            return CustomCardImage(resourceID, card)
        }
    }
}
