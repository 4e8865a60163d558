package app.stamps

import androidx.compose.ui.Modifier
import app.ui.theme.AppColors
import app.ui.theme.AppColorsLocal
import composable.ComposableLambda
import layout.ButtonScope
import material.IconComposables
import app.ui.compose.TextComposables
import painting.PainterResources
import resources.StringResources
import runtime.Composer

object PaywallStyles {

    /**
     * Close-button content showing the localized close label with default text arguments.
     */
    @JvmField
    val closeButtonLambda = ComposableLambda(
        1928709373,
        { _: ButtonScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                TextComposables.text(
                    StringResources.stringResource(dk.q8.mobileapp.R.string.vouchers_qr_code_button_close, composer),
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131070
                )
            }
        },
        false
    )

    @JvmField
    val badgeLambda = ComposableLambda(
        -919190221,
        { _: ButtonScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val arrowRight = PainterResources.painterResource(dk.q8.mobileapp.R.drawable.ic_arrow_right_badge, composer)
                val modifier = androidx.compose.foundation.layout.g_2.m(Modifier, 12f)
                IconComposables.icon(
                    440,
                    0,
                    (composer.consume(AppColorsLocal.local) as AppColors).accent,
                    composer,
                    modifier,
                    arrowRight,
                    null
                )
            }
        },
        false
    )
}
