package app.customerservice

import androidx.compose.ui.Modifier
import app.ui.content.TitledScreen
import dk.q8.mobileapp.R
import mq.ErrorMessage
import n0.Composer

object CustomerServiceScreen {

    /**
     * `changed` uses three bits per parameter: onOpenExternalUrl in bits 1-3, onBackClick in bits
     * 4-6 and modifier in bits 7-9. Bits 0, 1 and 2 of `changed1` mark those same parameters as
     * defaulted.
     */
    fun RenderScreen(
        updateChangedFlags: Int,
        updateChangedFlags1: Int,
        composer: Composer,
        modifier: Modifier?,
        onBackClick: () -> Unit,
        onOpenExternalUrl: (ErrorMessage) -> Unit,
    ) {
        val changed = updateChangedFlags
        val changed1 = updateChangedFlags1
        val restartComposer = composer.q(-9312786)
        var dirty = changed
        if (changed1 and 0x1 != 0) {
            dirty = dirty or 0x6
        } else if (changed and 0xE == 0) {
            // When the caller sent no flags for this slot, it is marked 0x4 if the check returns
            // true and 0x2 otherwise.
            dirty = dirty or if (restartComposer.l(onOpenExternalUrl)) 0x4 else 0x2
        }
        if (changed1 and 0x2 != 0) {
            dirty = dirty or 0x30
        } else if (changed and 0x70 == 0) {
            dirty = dirty or if (restartComposer.l(onBackClick)) 0x20 else 0x10
        }
        var modifier = modifier
        if (changed1 and 0x4 != 0) {
            dirty = dirty or 0x180
        } else if (changed and 0x380 == 0) {
            dirty = dirty or if (restartComposer.J(modifier)) 0x100 else 0x80
        }
        // The body re-runs unless each masked slot holds 0x2 and bit 0 is clear. Example: 0x92 may
        // skip, but 0x94 (callback flagged) gives 0x2 after the mask and xor, so it re-runs.
        if ((dirty and 0x2DB) xor 0x92 != 0 || !restartComposer.t()) {
            // Falls back to a plain Modifier only when `changed1` bit 2 marks the modifier as not
            // supplied.
            if (changed1 and 0x4 != 0) {
                modifier = Modifier
            }
            val customerServiceTitle = ErrorMessage.ResourceText(R.string.customer_service_title)
            // The flags move modifier bits 7-9 to bits 1-3 and onBackClick bits 4-6 to bits 7-9.
            // Example: dirty 0x92 gives 0x180082.
            TitledScreen(
                modifier = modifier,
                titleRef = customerServiceTitle,
                onBackClick = onBackClick,
                onBackIconRef = null,
                onForwardClick = null,
                onForwardIconRef = 0L,
                content = v0.b_2.b(
                    restartComposer,
                    -1246903272,
                    CustomerServiceContent(
                        changed = dirty,
                        onOpenExternalUrl = onOpenExternalUrl
                    )
                ),
                composer = restartComposer,
                changed = dirty shr 6 and 0xE or 0x180000 or (dirty shl 3 and 0x380),
                changed1 = 56
            )
        } else {
            restartComposer.w()
        }
        // Re-run this screen with the same arguments when its scope is invalidated
        val scope = restartComposer.Z()
        if (scope != null) {
            // The original flags are captured, not `dirty`, along with the modifier after any
            // defaulting.
            scope.d = CustomerServiceScreenLambda(changed, changed1, modifier, onBackClick, onOpenExternalUrl)
        }
    }
}
