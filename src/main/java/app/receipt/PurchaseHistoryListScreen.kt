/*
 * Shows a user's past purchases as a stack of rounded cards, driven by an activity-scoped view
 * model. PurchaseHistoryListScreen starts a fetch on entry and reads the view model's receipts
 * state, using Loading while that state is still null. It passes the state to
 * PurchaseHistoryScaffold, where ScreenWithTitle decides what to show for it. The content is
 * PurchaseHistoryList, which renders a PurchaseItem for each purchase and flags the first and last
 * items so that only the outer corners of the stack are rounded. Taps go back to the view model
 * through fetchPurchaseInfo, and a ChoiceDialog renders whatever dialog state the view model
 * exposes.
 */
package app.receipt

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.content.ChoiceDialog
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.LocalContext
import app.format.formatCurrencyDefault
import app.format.formatInstant
import app.receipts.receiptTitle
import app.ui.content.ScreenWithTitle
import dk.q8.mobileapp.R
import app.navigation3.EntryPointEffect
import message.ErrorMessage
import org.koin.androidx.compose.koinViewModel
import purchases.PurchaseProduct
import uistate.UiState
import app.ui.theme.AppColorsLocal
import app.ui.theme.OmniTypography

/**
 * The list index decides corner rounding: with three purchases, index 0 gets isTop, index 2 gets
 * isBottom and index 1 gets neither, while a single purchase gets both.
 */
@Composable
fun PurchaseHistoryList(
    paddingValues: PaddingValues,
    purchases: List<PurchaseProduct>,
    onItemClick: (PurchaseProduct) -> Unit,
    modifier: Modifier = Modifier,
) {
    val lazyListState = rememberLazyListState()
    LazyColumn(
        state = lazyListState,
        modifier = modifier,
        contentPadding = paddingValues,
    ) {
        // The click callback is passed on unchanged, and each item supplies its own purchase when
        // it is tapped.
        itemsIndexed(purchases) { index, purchase ->
            PurchaseItem(
                purchase = purchase,
                onClick = onItemClick,
                isTop = index == 0,
                isBottom = index == purchases.size - 1,
            )
        }
    }
}

/**
 * The name, the price and a trailing chevron sit on one line, and the price and chevron keep fixed
 * end padding.
 */
@Composable
fun PurchaseProductRow(
    productName: ErrorMessage,
    price: Double,
    currency: String,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the name take the leftover width and shrink first, which keeps the price
        // and chevron against the right edge.
        Text(
            text = productName.text(),
            modifier = Modifier.padding(end = 8.dp).weight(1f),
            style = OmniTypography.current.body,
        )
        Text(
            text = formatCurrencyDefault(price, currency),
            modifier = Modifier.padding(end = 22.dp),
            style = OmniTypography.current.bodyBold,
        )
        Icon(
            painter = painterResource(R.drawable.ic_cheveron_right),
            contentDescription = null,
            modifier = Modifier.padding(end = 22.dp),
            tint = AppColorsLocal.current.chevronTint,
        )
    }
}

/**
 * An empty lambda is passed as emptyContent, so this screen adds nothing of its own for the empty
 * case.
 */
@Composable
fun PurchaseHistoryScaffold(
    purchases: UiState<List<PurchaseProduct>>,
    onBackClick: () -> Unit,
    onItemClick: (PurchaseProduct) -> Unit,
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(0.dp),
) {
    ScreenWithTitle(
        state = purchases,
        onBackClick = onBackClick,
        title = ErrorMessage.ResourceText(R.string.receipts_title),
        modifier = modifier,
        emptyContent = {},
    ) { purchases ->
        PurchaseHistoryList(
            paddingValues = paddingValues,
            purchases = purchases,
            onItemClick = onItemClick,
        )
    }
}

@Composable
fun PurchaseHistoryListScreen(
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(0.dp),
    // Scoped to the activity, so the purchase details sheet reads the same view model.
    viewModel: PurchaseHistoryViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
) {
    // The fetch goes through EntryPointEffect rather than running directly in the composable body,
    // which would call it again on every recomposition.
    EntryPointEffect { viewModel.fetchPurchases() }
    // A receipts state that is still null is shown as Loading, so the scaffold never receives
    // null.
    val receipts = viewModel.receiptsState.value ?: UiState.Loading()
    PurchaseHistoryScaffold(
        purchases = receipts,
        onBackClick = viewModel::navigateBack,
        onItemClick = viewModel::fetchPurchaseInfo,
        paddingValues = paddingValues,
        modifier = modifier,
    )
    // Dismiss requests do nothing here, so the dialog's visibility follows the dialog state held
    // by the view model.
    ChoiceDialog(viewModel.dialogState.value, onDismissRequest = {})
}

@Composable
fun PurchaseItem(
    purchase: PurchaseProduct,
    onClick: (PurchaseProduct) -> Unit,
    isTop: Boolean,
    isBottom: Boolean,
    modifier: Modifier = Modifier,
) {
    // A 16.dp radius goes only on the top corners of the first item and the bottom corners of the
    // last item, so the stacked rows look like one card.
    val topShape = if (isTop) 16.dp else 0.dp
    val bottomShape = if(isBottom) 16.dp else 0.dp
    // The arguments are topStart, topEnd, bottomEnd and bottomStart, so each pair shares one
    // radius.
    val dynamicRoundShape = RoundedCornerShape(topShape, topShape, bottomShape, bottomShape)
    // background fills the shape with white, and clip comes before clickable so the press ripple
    // stays inside the same rounded shape.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White, dynamicRoundShape)
            .clip(dynamicRoundShape)
            .clickable { onClick(purchase) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Types without a mapped icon give null, which skips the icon circle entirely; the text
        // column then starts at the row's left edge with no start padding.
        val icon = when (purchase.type) {
            PurchaseProduct.ProductType.FUEL -> R.drawable.purchase_history_fuel_icon
            PurchaseProduct.ProductType.WASH -> R.drawable.purchase_history_wash_icon
            PurchaseProduct.ProductType.MOBILITY -> R.drawable.purchase_history_mobility_icon
            PurchaseProduct.ProductType.REFUND -> R.drawable.purchase_history_refund_icon
            else -> null
        }
        if (icon != null) {
            // This draws a 48.dp tinted circle, and wrapContentSize centres the 24.dp icon inside
            // it.
            Box(modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .size(48.dp)
                .background(AppColorsLocal.current.iconBackground, CircleShape)
                .wrapContentSize()
            ) {
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = AppColorsLocal.current.iconTint,
                )
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp, bottom = 24.dp)
        ) {
            Text(
                text = purchase.date.formatInstant(),
                modifier = Modifier.padding(bottom = 4.dp),
                color = AppColorsLocal.current.secondaryText,
                style = OmniTypography.current.caption,
                )

            // The title comes from receiptTitle, which uses the purchase type rather than any name
            // stored on the purchase.
            PurchaseProductRow (
                productName = receiptTitle(purchase.type),
                price = purchase.amountInCents,
                currency = purchase.currency,
            )
        }
    }
}
