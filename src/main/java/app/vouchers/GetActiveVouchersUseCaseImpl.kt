package app.vouchers

import app.logging.AppLogger
import app.vouchers.model.ActiveVoucher
import app.vouchers.remote.VoucherRemoteSource

internal class GetActiveVouchersUseCaseImpl(
    private val voucherRepository: VoucherRemoteSource
) : ActiveVouchersUseCase() {

    override suspend fun build(params: Unit): List<ActiveVoucher> = try {
        voucherRepository.getActiveVouchers()
    } catch (e: Throwable) {
        AppLogger.e(e, "Failed to fetch active vouchers!")
        throw e
    }

}
