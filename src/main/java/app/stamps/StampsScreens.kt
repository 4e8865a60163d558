/*
 * Compose screens for a sheet that shows stamp onboarding and a list of free products. StampsSheet
 * reads a boolean navigation argument and the view model's UI state, then hands both to
 * ProductsSheetContent. ProductsSheetContent stacks, in order, an optional onboarding block, the
 * product list rendered through UiStateContent, a legal text and a bottom spacer, all in one
 * vertical scroll, with a close button overlaid at the top right. The flag is passed inverted to
 * ProductsList, so onboarding and the list's stamp caption never show together.
 */
package app.stamps

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import coil.compose.AsyncImage
import org.koin.androidx.compose.koinViewModel
import app.vouchers.model.FreeProduct
import app.ui.compose.Text
import app.ui.content.ChoiceItemsFromResource
import app.ui.content.CloseButton
import app.ui.content.UiStateContent
import app.ui.content.withRoundedBackground
import uistate.UiState
import app.ui.theme.AppColorsLocal
import app.ui.theme.localTypography
import dk.q8.mobileapp.R

/**
 * Static onboarding block with a caption, a title, choice items read from an array resource and a
 * footer, drawn on the background color.
 */
@Composable
fun StampsOnboarding() {
    Box(
        modifier = Modifier
            .background(AppColorsLocal.current.background)
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 32.dp)
                .padding(top = 64.dp, bottom = 40.dp)
        ) {
            Text(
                stringResource(R.string.stamps_caption),
                color = AppColorsLocal.current.textPrimary,
                style = localTypography.current.mediumParagraph
            )
            Text(
                stringResource(R.string.stamps_onboarding_title),
                Modifier.padding(top = 8.dp, bottom = 24.dp),
                style = localTypography.current.h2,
            )
            ChoiceItemsFromResource(R.array.stamps_onboarding_list)
            Text(
                stringResource(R.string.stamps_onboarding_list_footer),
                Modifier.padding(top = 24.dp),
                color = AppColorsLocal.current.textPrimary,
                style = localTypography.current.smallParagraph
            )
        }
    }
}
@Composable
fun ProductItem(product: FreeProduct) {
    // This one value sets the card's horizontal padding, the image corner radius and the gap above
    // the title, so changing it changes all three.
    val padding = 16.dp
    Column(
        modifier = Modifier
            .padding(horizontal = padding)
            .width(240.dp)
    ) {
        // The background and the clip use the same rounded shape, so the image corners are cut to
        // match the background. The image fills a fixed 160 dp box whatever its own aspect ratio.
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(160.dp)
            .background(AppColorsLocal.current.background, shape = RoundedCornerShape(padding))
            .clip(shape = RoundedCornerShape(padding))
        ) {
            AsyncImage(model = product.image,
                contentDescription = null,
                modifier = Modifier.fillMaxSize())
        }
        Text(product.title,
            Modifier.padding(top = padding), style = localTypography.current.smallParagraphBold)
        Text(product.description,
            Modifier.padding(top = 8.dp, bottom = padding),
            style = localTypography.current.smallParagraph)
        Text(product.footnote, color = AppColorsLocal.current.textPrimary, style = localTypography.current.tinyParagraph)
    }
}
@Composable
fun StampsSheet(
    navBackStackEntry: NavBackStackEntry,
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(),
    viewModel: PaywallViewModel = koinViewModel()
) {
    // A remember with no keys keeps the first values read for as long as this call stays in
    // composition.
    val arguments = remember { navBackStackEntry.arguments }
    // A missing bundle gives false through the elvis operator, and Bundle.getBoolean also returns
    // false when the key is absent.
    val onboardingMode = remember { arguments?.getBoolean(NavArguments.detailedModeArg.name) ?: false }
    val uiState = viewModel.uiState.value
    // A null UI state falls back to IdleState, so the content always receives a non-null state.
    ProductsSheetContent(
        paddingValues = paddingValues,
        modifier = modifier,
        onCloseClick = viewModel::closeBottomSheet,
        state = uiState ?: UiState.IdleState(),
        isEnabled = onboardingMode
    )
}
@Composable
fun ProductsSheetContent(
    isEnabled: Boolean,
    state: UiState<List<FreeProduct>>,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues()
) {
    val scrollState = rememberScrollState()
    val backgroundColor = AppColorsLocal.current.background
    // When onboarding is shown, the top of the sheet has the background color, and otherwise it
    // has the list's surface color. The close button's color follows that choice.
    val closeButtonColor = if (isEnabled) AppColorsLocal.current.background else AppColorsLocal.current.surface

    Box(modifier = modifier
        .withRoundedBackground()
        .background(backgroundColor))
    {
        // This is the only vertical scroll. The product row inside it scrolls horizontally on its
        // own.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState),
        ) {
            if (isEnabled) {
                StampsOnboarding()
            }
            // The flag is inverted here. For example, when onboardingMode is true, ProductsList
            // gets false and shows a 24 dp spacer instead of the stamp caption.
            UiStateContent(state, modifier = Modifier.fillMaxWidth()) { products ->
                ProductsList(!isEnabled, products)
            }
            Text(
                stringResource(R.string.stamps_products_legal),
                modifier = Modifier.padding(32.dp),
                color = AppColorsLocal.current.textPrimary,
                style = localTypography.current.tinyParagraph
            )
            // The caller's bottom padding becomes a spacer inside the scrolled content, so the
            // last text can scroll clear of it instead of the sheet shrinking.
            Spacer(modifier = Modifier.height(paddingValues.calculateBottomPadding()))
        }
        // Declared after the Column inside the Box, so it is drawn on top and stays fixed while
        // the content scrolls.
        CloseButton(
            onClick = onCloseClick,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(bottom = 0.dp, end = 16.dp, top = 16.dp, start = 0.dp),
            shadow = false,
            tint = AppColorsLocal.current.iconPrimary,
            contentColor = closeButtonColor
        )
    }
}
@Composable
fun ProductsList(
    isEnabled: Boolean,
    products: List<FreeProduct>,
) {
    // Each ProductsList keeps its own horizontal scroll position.
    val scrollState = rememberScrollState()
    Column(Modifier.background(AppColorsLocal.current.surface)) {
        if (isEnabled) {
            Text(
                stringResource(R.string.vouchers_item_stamp),
                modifier = Modifier.padding(top = 64.dp, bottom = 8.dp).padding(horizontal = 32.dp),
                color = AppColorsLocal.current.textPrimary,
                style = localTypography.current.mediumParagraph
            )
        }else{
            Spacer(modifier = Modifier.height(24.dp))
        }
        Text(
            stringResource(R.string.stamps_products_list_header),
            modifier = Modifier.padding(horizontal = 32.dp),
            style = localTypography.current.h4
        )
        Row(Modifier
            .fillMaxWidth()
            .padding(top= 32.dp, bottom = 40.dp)
            .horizontalScroll(scrollState)
        ) {
            // The 16 dp edge spacers plus each card's 16 dp side padding give a 32 dp inset at
            // both ends, which matches the 32 dp inset of the header text.
            Spacer(modifier = Modifier.width(16.dp))
            // With an empty list the row holds only the two spacers, but the header and padding
            // still show.
            products.forEach { ProductItem(it) }
            Spacer(modifier = Modifier.width(16.dp))
        }
    }
}
