/*
 * Builds the onboarding bottom sheet in Compose. OnboardingScreen takes the close action from a
 * view model and hands it to OnboardingBottomSheet, which draws a shaped Surface around
 * OnboardingSheetContent. That content renders OnboardingBenefits: a scrolling column with an
 * image, a title, a subtitle and a list built from resources. ItemsSection turns each string of a
 * string-array resource into a row through a composable the caller supplies, here
 * OnboardingTextContent, which draws one bulleted OnboardingText row. The only state remembered in
 * this file is the benefits scroll position.
 */
package app.onboarding

import androidx.annotation.ArrayRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.compose.foundation.layout.Box
import app.ui.content.BottomSheetShape
import app.ui.content.Bullet
import app.ui.theme.AppTypography
import onboarding.OnboardingViewModel
import dk.q8.mobileapp.R
import org.koin.androidx.compose.koinViewModel

/**
 * The view model is resolved through Koin with the back-stack entry as its store owner, so one
 * instance lasts as long as that navigation destination. Only closeBottomSheet is used, as the
 * sheet's close callback.
 */
@Composable
fun OnboardingScreen(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    navBackStackEntry: NavBackStackEntry,
    viewModel: OnboardingViewModel = koinViewModel(viewModelStoreOwner = navBackStackEntry)
) {
    OnboardingBottomSheet(
        contentPadding = contentPadding,
        modifier = modifier,
        onClose = viewModel::closeBottomSheet,
    )
}

/**
 * The caller's modifier goes to the Surface, which takes the BottomSheetShape, while
 * contentPadding passes through to the inner content.
 */
@Composable
fun OnboardingBottomSheet(
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues()
) {
    Surface(
        modifier = modifier,
        shape = BottomSheetShape,
    ) {
        OnboardingSheetContent(
            contentPadding = contentPadding,
            onClose = onClose
        )
    }
}

@Composable
fun OnboardingBenefits(modifier: Modifier = Modifier) {
    // Remembered so the scroll offset survives recomposition. verticalScroll comes after padding,
    // so the padding stays fixed outside the scrolled content.
    val scrollState = rememberScrollState()
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .verticalScroll(scrollState)
    ) {
        // A null contentDescription marks the image as decorative for accessibility. FillWidth
        // scales it to the width of the column.
        Image(
            painter = painterResource(R.drawable.onboarding_membership),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            contentScale = ContentScale.FillWidth,
        )
        Text(
            text = stringResource(R.string.onboarding_membership_benefits_title),
            modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 24.dp),
            style = AppTypography.current.title,
        )
        Text(
            text = stringResource(R.string.onboarding_membership_benefits_subtitle),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            style = AppTypography.current.smallParagraph,
        )
        // Each string in the benefits array is drawn through OnboardingTextContent as a bulleted
        // row.
        ItemsSection(
            titleRes = R.string.onboarding_membership_benefits_list_title,
            itemsRes = R.array.onboarding_membership_benefits_list,
            itemComposable = { OnboardingTextContent(it) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        )
    }
}

/**
 * Draws a title above one composable per string in the array resource, and the caller decides how
 * each string looks. An empty array yields only the title.
 */
@Composable
fun ItemsSection(
    @StringRes titleRes: Int,
    @ArrayRes itemsRes: Int,
    itemComposable: @Composable (String) -> Unit,
    modifier: Modifier
) {
    val itemsList = stringArrayResource(id = itemsRes)

    Column(modifier = modifier) {
        Text(
            text = stringResource(titleRes),
            modifier = Modifier.padding(bottom = 16.dp),
            style = AppTypography.current.title
        )
        // The index is unused, and items are drawn in array order.
        itemsList.forEachIndexed { _, item ->
            itemComposable(item)
        }
    }
}

/**
 * The Bullet and the text are both centred vertically, and after a 16 dp gap the text fills the
 * rest of the row width.
 */
@Composable
fun OnboardingText(text: String) {
    Row(modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp)) {
        Box(modifier = Modifier.align(Alignment.CenterVertically)) { Bullet() }
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterVertically)
                .padding(start = 16.dp),
            style = AppTypography.current.smallParagraph
        )
    }
}
