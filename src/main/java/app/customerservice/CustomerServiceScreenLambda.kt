package app.customerservice

import androidx.compose.ui.Modifier
import hk.k
import mq.ErrorMessage
import n0.Composer

/**
 * Restart lambda for CustomerServiceScreen. It ORs bit 0 into `changed` before passing it through
 * k.f. `changed1` and the captured arguments are reused unchanged, and `changedInt` is ignored.
 */
class CustomerServiceScreenLambda(
    val changed: Int,
    val changed1: Int,
    val modifier: Modifier?,
    val onBackClick: () -> Unit,
    val onOpenExternalUrl: (ErrorMessage) -> Unit,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changedInt: Int) {
        CustomerServiceScreen.RenderScreen(
            updateChangedFlags = k.f(changed or 1),
            updateChangedFlags1 = changed1,
            composer = composer,
            modifier = modifier,
            onBackClick = onBackClick,
            onOpenExternalUrl = onOpenExternalUrl,
        )
    }
}
