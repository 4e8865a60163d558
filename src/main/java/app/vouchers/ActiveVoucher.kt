package app.vouchers

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import dk.q8.mobileapp.R
import java.time.Instant

/** A voucher of the member, as GET user/vouchers serves it; qrCode is what the checkout scans. */
data class ActiveVoucher(
    val id: String,
    val name: String,
    val type: VoucherType,
    val expiration: Instant,
    val qrCode: String,
    val terms: String? = null,
    val isActive: Boolean = true,
    val highlightExpiration: Boolean = false,
)

enum class VoucherType(@StringRes val labelRes: Int, @DrawableRes val icon: Int) {
    /** Earned by the rolling stamp model; its products are the free products. */
    FREE_PRODUCT(R.string.vouchers_type_free_product, R.drawable.ic_voucher),
}
