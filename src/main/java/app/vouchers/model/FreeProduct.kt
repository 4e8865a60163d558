package app.vouchers.model

/** A product the rolling stamp model gives for free, as GET user/vouchers/freeProducts serves it. */
data class FreeProduct(
    val image: String,
    val title: String,
    val description: String,
    val footnote: String,
)
