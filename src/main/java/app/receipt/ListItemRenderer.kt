package app.receipt

import androidx.compose.foundation.layout.FillElement
import app.purchase.PurchaseProduct
import app.ui.theme.AppColors
import app.ui.theme.LocalAppColors
import hk.h0_2
import app.ui.compose.p0_2

class ListItemRenderer(
    val items: List<PurchaseProduct>,
    val sections: List<Any>,
    val onClick: gk.l_2,
    val changedFlags: Int
) : hk.n_2(4), gk.r_2 {

    override fun m(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val scope = scopeArg as d0.b_2
        val index = (indexArg as Number).toInt()
        val composer = composerArg as n0.j_2
        val changed = (changedArg as Number).toInt()
        // Bits 0xe carry the scope's change state and bits 0x70 the index's; each is filled in
        // here only when the caller passed them as zero.
        var dirty = if ((changed and 0xe) == 0) (if (composer.J(scope)) 4 else 2) or changed else changed
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.h(index)) 32 else 16)
        }

        // Skip the item when its arguments did not change since the last composition
        if ((dirty and 0x2db) == 146 && composer.t()) {
            composer.w()
        } else {
            // index must be below items.size, or this lookup throws.
            val item = items[index]

            val fillModifier: FillElement = androidx.compose.foundation.layout.g_2.a

            val isFirst = index == 0
            val isLast = index == h0_2.H(sections)

            // The last argument's bits 0x70 belong to onClick, the second parameter; changedFlags
            // is shifted right by 3 to line them up, e.g. 0x380 becomes 0x70.
            PurchaseItem(
                item,
                onClick,
                isFirst,
                isLast,
                fillModifier,
                composer,
                (changedFlags shr 3 and 0x70) or 0x6008,
                0
            )

            // Divider between items, none after the last one
            if (index < h0_2.H(sections)) {
                p0_2.a(
                    null,
                    (composer.n(LocalAppColors) as AppColors).divider,
                    1,
                    0.0f,
                    composer,
                    384,
                    9
                )
            }
        }
        return tj.s_2.a
    }
}
