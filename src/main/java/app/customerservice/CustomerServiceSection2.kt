package app.customerservice

import androidx.appcompat.widget.p_2
import androidx.compose.ui.Modifier
import app.ui.content.SwipeableButton
import dk.q8.mobileapp.R
import ea.StringResources
import hk.k
import mq.ErrorMessage
import n0.Composer
import n0.p3_2
import n0.q2_2
import s1.t_2

object CustomerServiceSection2 {

    /**
     * `changed` holds onOpenExternalUrl in bits 1-3 and modifier in bits 4-6. Bits 0 and 1 of
     * `changed1` mark each of them as defaulted.
     */
    fun RenderSection(
        onOpenExternalUrl: (ErrorMessage) -> Unit,
        modifier: Modifier?,
        composer: Composer,
        changed: Int,
        changed1: Int,
    ) {
        val restartComposer = composer.q(-1835218798)
        var dirty = changed
        if (changed1 and 0x1 != 0) {
            dirty = dirty or 0x6
        } else if (changed and 0xE == 0) {
            dirty = dirty or if (restartComposer.l(onOpenExternalUrl)) 0x4 else 0x2
        }
        var modifier = modifier
        if (changed1 and 0x2 != 0) {
            dirty = dirty or 0x30
        } else if (changed and 0x70 == 0) {
            dirty = dirty or if (restartComposer.J(modifier)) 0x20 else 0x10
        }
        // Re-runs unless both masked slots hold 0x2 and bit 0 is clear. Example: 0x12 may skip,
        // but 0x14 re-runs.
        if ((dirty and 0x5B) xor 0x12 != 0 || !restartComposer.t()) {
            if (changed1 and 0x2 != 0) {
                modifier = Modifier
            }
            // Skip test for the inner lambda: it runs unless `innerChanged` has bit 4 set and bits
            // 0 and 6 clear.
            val omniInfoContent: (c0.l_2, Composer, Int) -> Unit = { _, innerComposer, innerChanged ->
                if ((innerChanged and 0x51) xor 0x10 != 0 || !innerComposer.t()) {
                    // Full-width column holding the website button
                    val fillModifier = androidx.compose.foundation.layout.g_2.a
                    innerComposer.e(-483455358)
                    val measurePolicy = c0.q_2.a(c0.d_2.c, z0.a_2.a_3.m, innerComposer)
                    innerComposer.e(-1323940314)
                    val compositeKeyHash = innerComposer.E()
                    val localMap = innerComposer.y()
                    val constructor = u1.f_2.a_2.b_4
                    val skippableContent = t_2.a(fillModifier)
                    if (innerComposer.u() !is n0.d_2<*>) {
                        hk.h0_2.K()
                        throw NullPointerException()
                    }
                    innerComposer.s()
                    if (innerComposer.m()) {
                        innerComposer.B(constructor)
                    } else {
                        innerComposer.z()
                    }
                    p3_2.b(innerComposer, measurePolicy, u1.f_2.a_2.f_4)
                    p3_2.b(innerComposer, localMap, u1.f_2.a_2.e_4)
                    val setCompositeKeyHash = u1.f_2.a_2.i
                    if (innerComposer.m() || innerComposer.f() != compositeKeyHash) {
                        p_2.h(compositeKeyHash, innerComposer, compositeKeyHash, setCompositeKeyHash)
                    }
                    androidx.datastore.preferences.protobuf.e_2.d(
                        0, skippableContent, q2_2<Any?>(innerComposer), innerComposer, 2058660585, 1157296644
                    )
                    // Click handler is remembered and recreated only when the callback changes
                    val callbackChanged = innerComposer.J(onOpenExternalUrl)
                    // It is rebuilt only when the callback is flagged or the stored slot equals
                    // Composer.a_2.a. Otherwise, the same WebsiteLinkAction is kept across passes.
                    var onClick = innerComposer.f()
                    if (callbackChanged || onClick == Composer.a_2.a) {
                        onClick = WebsiteLinkAction(onOpenExternalUrl)
                        innerComposer.D(onClick)
                    }
                    innerComposer.H()
                    @Suppress("UNCHECKED_CAST")
                    ServiceButtonComponent.ServiceButton(
                        onClick as () -> Unit,
                        R.drawable.ic_customer_service_info,
                        StringResources.stringResource(R.string.customer_service_button_website, innerComposer),
                        null,
                        null,
                        null,
                        innerComposer,
                        0,
                        56
                    )
                    androidx.activity.q_2.h(innerComposer)
                } else {
                    innerComposer.w()
                }
            }
            // The modifier flags move from bits 4-6 down to bits 1-3. Example: dirty 0x12 gives
            // 0x30C02.
            SwipeableButton(
                modifier,
                0L,
                0L,
                false,
                null,
                v0.b_2.b(restartComposer, -1996766739, omniInfoContent),
                restartComposer,
                dirty shr 3 and 0xE or 0x30C00,
                0x16
            )
        } else {
            restartComposer.w()
        }
        // Re-run this section with the same arguments when its scope is invalidated
        val scope = restartComposer.Z()
        if (scope != null) {
            val restartModifier = modifier
            // On restart, the original `changed` is passed with bit 0 set, along with the possibly
            // defaulted modifier.
            scope.d = { scopeComposer: Composer, _: Int ->
                RenderSection(onOpenExternalUrl, restartModifier, scopeComposer, k.f(changed or 1), changed1)
            }
        }
    }
}
