/*
 * Builds the onboarding bottom sheet for the wash feature: an illustration, caption, title, a list
 * of items read from an array resource, a continue button and a close button. ShowBottomSheet
 * connects the sheet to a WashViewModel scoped to the navigation back stack entry.
 * BottomSheetContent only draws the layout and reports dismissal through one onClose callback.
 * Back press, the close button and the continue button all end in the same closeBottomSheet call.
 */
package onboarding3

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import dk.q8.mobileapp.R
import wash.ui.WashViewModel
import org.koin.androidx.compose.navigation.koinNavViewModel
import app.ui.content.BottomSheetShape
import app.ui.content.ChoiceItemsFromResource
import app.ui.content.CloseButton
import app.ui.content.OmniPrimaryButton
import app.ui.theme.AppColorsLocal
import app.ui.theme.LocalTypography

/**
 * Koin resolves the view model against navBackStackEntry, so the sheet shares one WashViewModel
 * instance with other screens that use the same entry.
 */
@Composable
internal fun ShowBottomSheet(
    navBackStackEntry: NavBackStackEntry,
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(),
    viewModel: WashViewModel = koinNavViewModel(viewModelStoreOwner = navBackStackEntry),
) {
    // Back press closes the sheet as well
    BackHandler(onBack = viewModel::closeBottomSheet)
    // Only the view model's closeBottomSheet reference is passed down, which keeps
    // BottomSheetContent free of view model dependencies and usable on its own.
    BottomSheetContent(
        paddingValues = paddingValues,
        modifier = modifier,
        onClose = viewModel::closeBottomSheet
    )
}


@Composable
fun BottomSheetContent(
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(),
    onClose: () -> Unit
) {
    // The scroll state is remembered, so the scroll position survives recomposition while the
    // content is taller than the sheet.
    val scrollState = rememberScrollState()
    Surface(
        modifier = modifier,
        shape = BottomSheetShape,
        contentColor = AppColorsLocal.current.onSurface,
    ) {
        // The Box lets CloseButton sit on top of the scrolling Column instead of taking a place in
        // its vertical flow.
        Box(contentAlignment = Alignment.TopStart) {
            Column(
                modifier = Modifier.verticalScroll(scrollState)
            ) {
                WashIllustration()
                Text(
                    text = stringResource(R.string.wash_onboarding_caption),
                    color = AppColorsLocal.current.textSecondary,
                    style = LocalTypography.current.caption,
                    modifier = Modifier
                        .padding(horizontal = 32.dp),
                )

                Text(
                    text = stringResource(R.string.wash_onboarding_title),
                    style = LocalTypography.current.title,
                    modifier = Modifier
                        .padding(start = 32.dp, top = 4.dp, end = 32.dp),
                )

                ChoiceItemsFromResource(
                    R.array.wash_onboarding_list,
                    Modifier.padding(horizontal = 32.dp, vertical = 16.dp)
                )

                Spacer(modifier = Modifier.height(64.dp))

                // Continue calls the same onClose as the close button, so both actions dismiss the
                // sheet in the same way.
                OmniPrimaryButton(
                    onClick = onClose,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .height(56.dp)
                        .fillMaxWidth()
                        .padding(horizontal = 32.dp),
                    content = {
                        Text(text = stringResource(R.string.wash_onboarding_button_continue))
                    },
                )
                // Adds the caller's bottom padding to a fixed 40dp, so the last content clears any
                // bottom inset; a 24dp inset gives a 64dp spacer.
                Spacer(modifier = Modifier.height(paddingValues.calculateBottomPadding() + 40.dp))
            }


            // CloseButton is declared after the Column and outside the scroll modifier, so it
            // draws above the content and stays pinned at the top end while the list scrolls.
            CloseButton(onClick = onClose,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(32.dp)
            )

        }
    }
}

/**
 * The two padding calls stack: 32dp on each side, then 96dp above and 24dp below. The null content
 * description marks the image as decorative for accessibility services.
 */
@Composable
fun WashIllustration() {
    val wash_illustration = painterResource(id = R.drawable.wash_bottom_sheet_branded)
    Image(
        painter = wash_illustration,
        contentDescription = null,
        contentScale = ContentScale.Fit,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp)
            .padding(top = 96.dp, bottom = 24.dp)
    )
}
