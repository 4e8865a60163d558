package checkout

/** The steps of buying a wash, in the order the purchase sheet shows them. */
enum class WashCheckoutStep { LICENSE_PLATE, PAYMENT_SELECTION, CONFIRMATION }
