/*
 * Renders loaded products through StampsScreens.ProductsList. It passes the negation of hidePrices
 * and ignores the changed value it receives.
 */
package app.stamps

import productmodel.FreeProduct
import runtime.Composer

class ProductsContent(
    val hidePrices: Boolean
): Function3<List<FreeProduct>, Composer, Int, Unit> {

    override fun invoke(data: List<FreeProduct>, composer: Composer, changed: Int) {
        StampsScreens.ProductsList(
            hidePrices.not(),
            data,
            composer,
            64
        )
    }
}
