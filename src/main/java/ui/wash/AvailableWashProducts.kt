/*
 * Groups one station's wash products; allProducts lists single washes first, then subscriptions,
 * and is built once on first access.
 */
package ui.wash

data class AvailableWashProducts(
    val stationId: Long,
    val monthlySubscriptions: List<WashProduct>,
    val singleWashes: List<WashProduct>
) {
    val allProducts: List<WashProduct> by lazy { singleWashes + monthlySubscriptions }
}
