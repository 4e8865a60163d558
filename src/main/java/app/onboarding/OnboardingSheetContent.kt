/*
 * Lays out the body of the onboarding sheet as a full-width column, with a close button at the top
 * end above the benefits content.
 */
package app.onboarding

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.content.CloseButton
import app.ui.theme.AppColorsLocal

@Composable
internal fun OnboardingSheetContent(contentPadding: PaddingValues, onClose: () -> Unit) {
    // Only the bottom of contentPadding is applied. Any top or side padding the caller passes is
    // ignored here.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                bottom = contentPadding.calculateBottomPadding(),
            )
    ) {
        // With showBackground set to false, the icon is drawn with no backing and tinted in the
        // theme's primary icon colour. onClose runs on tap.
        CloseButton(
            onClick = onClose,
            modifier = Modifier
                .align(Alignment.End)
                .padding(top = 16.dp, end = 16.dp),
            showBackground = false,
            tint = AppColorsLocal.current.iconPrimary,
        )
        OnboardingBenefits()
    }
}
