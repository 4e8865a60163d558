/*
 * Fetches active vouchers from VoucherRemoteSource. Any failure is logged, then rethrown
 * unchanged, so callers still handle the original error.
 */
package app.vouchers

import logging.AppLogger
import app.vouchers.remote.VoucherRemoteSource

internal class GetActiveVouchersUseCaseImpl(
    private val voucherRepository: VoucherRemoteSource
) : ActiveVouchersUseCase() {

    override suspend fun execute(arg: Unit): List<ActiveVoucher> = try {
        voucherRepository.getActiveVouchers()
    } catch (e: Throwable) {
        AppLogger.e(e, "Failed to fetch active vouchers!")
        // Catching Throwable also catches coroutine cancellation, which is logged before being
        // rethrown.
        throw e
    }

}
