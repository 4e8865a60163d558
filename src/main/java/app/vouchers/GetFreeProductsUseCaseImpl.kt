/*
 * Fetches free products from VoucherRemoteSource. Any failure is logged and then rethrown
 * unchanged, leaving the error for callers to handle.
 */
package app.vouchers

import logging.AppLogger
import app.vouchers.model.FreeProduct
import app.vouchers.remote.VoucherRemoteSource

internal class GetFreeProductsUseCaseImpl(
    private val voucherRepository: VoucherRemoteSource
) : FreeProductsUseCase() {

    override suspend fun execute(arg: Unit): List<FreeProduct> = try {
        voucherRepository.getFreeProducts()
    } catch (e: Throwable) {
        AppLogger.e(e, "Failed to fetch free products (rolling model)!")
        // Because Throwable is caught, coroutine cancellation is logged here too before it
        // continues upward.
        throw e
    }
}
