/*
 * Keeps the content of the delete-profile button as one composable lambda for a RowScope: a delete
 * icon followed by its label, themed from the app's local colors and typography.
 */
package app.account.legal

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypography
import dk.q8.mobileapp.R
import androidx.compose.foundation.layout.RowScope

object DeleteProfileButtonHolder {
    /**
     * Held in an object, so all callers share one lambda instance. The icon has a null content
     * description, leaving the text as the only label accessibility services read, and 8.dp end
     * padding separates the two.
     */
    val deleteProfileButtonLambda: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_delete),
            contentDescription = null,
            modifier = Modifier.padding(end = 8.dp),
            tint = AppColorsLocal.current.icon,
        )
        Text(text = stringResource(id = R.string.edit_profile_button_delete), style = AppTypography.current.smallParagraph)
    }
}
