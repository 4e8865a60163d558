/*
 * Binds one voucher to a click callback as a no-argument function.
 */
package app.stamps

import app.vouchers.ActiveVoucher

class VoucherClickAction(
    private val onVoucherClick: (ActiveVoucher) -> Unit,
    private val voucher: ActiveVoucher,
) : () -> Unit {

    override fun invoke() = onVoucherClick(voucher)
}
