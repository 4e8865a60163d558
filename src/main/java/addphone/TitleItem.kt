/*
 * Draws a section heading for a lazy list from a string resource. It uses the bold medium
 * paragraph style with 32dp of space above and 16dp below. Only the resource ID is stored, and the
 * text is resolved during composition.
 */
package addphone

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalTypography

class TitleItem(@StringRes private val titleResId: Int) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val title = stringResource(titleResId)
        val typography = LocalTypography.current
        Text(
            text = title,
            style = typography.mediumParagraphBold,
            modifier = Modifier.padding(top = 32.dp, bottom = 16.dp)
        )
    }
}
