package app.stamps

import xx.Voucher

/**
 * This binds one voucher to the click handler as a plain () -> Unit.
 */
class VoucherClickAction(
    private val onVoucherClick: (Voucher) -> Unit,
    private val voucher: Voucher,
) : () -> Unit {

    override fun invoke() = onVoucherClick(voucher)
}
