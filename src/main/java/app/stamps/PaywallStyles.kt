/*
 * Holds two composable row contents as shared @JvmField values, so the same lambda instances are
 * reused on every use. One shows the close button text. The other shows a 12 dp arrow icon tinted
 * with the theme's accent colour.
 */
package app.stamps

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColorsLocal

object PaywallStyles {

    @JvmField
    val closeButtonLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(dk.q8.mobileapp.R.string.vouchers_qr_code_button_close))
    }

    @JvmField
    val badgeLambda: @Composable RowScope.() -> Unit = {
        val arrowRight = painterResource(dk.q8.mobileapp.R.drawable.ic_arrow_right_badge)
        Icon(arrowRight, null, Modifier.size(12.dp), AppColorsLocal.current.accent)
    }
}
