/*
 * Renders the wash product cards, in two layouts that share one header section. ProductCard stacks
 * the status caption over the image in a Box, and ProductCardWithHeader places it above the header
 * and adjusts the header padding to suit. HeaderSection formats the plate and switches on product
 * type to show either the remaining-washes row or the plate label. statusText turns state and type
 * into an optional caption, and statusColor picks its colour; both are read from CompositionLocals
 * or resources, so they must run inside composition.
 */
package app.wash.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.format.annotatedString
import app.ui.content.OmniCard
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypography
import dk.q8.mobileapp.R
import androidx.compose.ui.text.AnnotatedString
import formatting.formatPlateNumber
import message.ErrorMessage
import message.ErrorMessage.CompositeErrorMessage
import message.ErrorMessage.PlainErrorMessage
import message.ErrorMessage.ResourceText
import ui.wash.Product
import ui.wash.Product.ProductState
import ui.wash.ProductType
import wash.ui.BrandedImage
import wash.ui.WashArrowBadge
import wash.ui.WashCaption

/**
 * Product card with the product image above the header section.
 * The status text, if any, is shown in the top start corner over the content.
 * Content includes:
 * - Subscriptions: Name, Plate & remaining washes
 * - Other: Name & Plate
 */
@Composable
internal fun ProductCard(
    product: Product,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // remember keys on product, so the caption is recomputed only when a product that is not equal
    // to the old one arrives.
    val statusText = remember(product) { statusText(product.state, product.type) }
    OmniCard(
        modifier = modifier,
        onClick = onClick
    ) {
        // Box draws later children on top, so the caption emitted after the Column overlays the
        // image's top start corner.
        Box(contentAlignment = Alignment.TopStart) {
            Column {
                BrandedImage()
                HeaderSection(
                    product.headerText(),
                    product.licensePlate,
                    product.type,
                    product.washesLeft,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp)
                )
            }
            // No caption is drawn when statusText returns null, e.g. a SINGLE product in
            // PROCESSING state.
            statusText?.let { text ->
                WashCaption(
                    text.asString(),
                    color = product.state.statusColor(),
                    modifier = Modifier.align(Alignment.TopStart),
                )
            }
        }
    }
}

@Composable
private fun PlateLabel(licensePlate: String) {
    // Bottom alignment lines the badge up with the bottom of the large plate text rather than its
    // centre.
    Row(
        verticalAlignment = Alignment.Bottom
    ) {
        // Weight 1f makes the plate take all width the badge leaves, pushing the badge to the end
        // edge.
        Text(
            text = licensePlate,
            modifier = Modifier.weight(1f).padding(end = 8.dp),
            style = AppTypography.localTypography.current.h2
        )
        WashArrowBadge()
    }
}

/**
 * Product card with the status text, if any, above the header section.
 * Content includes:
 * - Subscriptions: Name, Plate & remaining washes
 * - Other: Name & Plate
 */
@Composable
internal fun ProductCardWithHeader(
    product: Product,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val statusText = remember(product) { statusText(product.state, product.type) }
    OmniCard(
        modifier = modifier,
        onClick = onClick
    ) {
        Column {
            // The let block both emits the caption and yields the header padding: 12dp on top when
            // a caption sits above, otherwise a uniform 16dp via the elvis branch.
            val headerModifier = statusText?.let { text ->
                WashCaption(
                    text.asString(),
                    color = product.state.statusColor()
                )
                Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp)
            } ?: Modifier.padding(16.dp)

            HeaderSection(
                product.headerText(),
                product.licensePlate,
                product.type,
                product.washesLeft,
                modifier = headerModifier
            )
        }
    }
}

@Composable
fun HeaderSection(
    header: ErrorMessage,
    licensePlate: String,
    type: ProductType,
    remainingWashes: Int?,
    modifier: Modifier = Modifier
) {
    // The formatted plate is saved across recreation and recomputed only when licensePlate
    // changes; the nested text calls unwrap the formatter's result to a plain String.
    val lp = rememberSaveable(licensePlate) { formatPlateNumber(AnnotatedString(licensePlate)).text.text }
    Column(modifier = modifier) {
        Text(
            text = header.asString(),
            modifier = Modifier.padding(bottom = 4.dp),
            style = AppTypography.localTypography.current.body
        )
        // Subscriptions show plate plus remaining washes; single products show plate with the
        // badge.
        when (type) {
            ProductType.MONTHLY_SUBSCRIPTION -> {
                RemainingWashes(lp, remainingWashes)
            }
            ProductType.SINGLE -> {
                PlateLabel(lp)
            }
        }
    }
}

@Composable
private fun RemainingWashes(
    licensePlate: String,
    remainingWashes: Int?
) {
    Text(
        text = licensePlate,
        modifier = Modifier.padding(bottom = 16.dp),
        style = AppTypography.localTypography.current.h2
    )
    // The label takes weight 1f, so the badge sits at the end with at least 8dp between them.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End)
    ) {
        // A null count substitutes the unlimited label as the format argument; e.g. 3 passes 3,
        // null passes the unlimited text.
        Text(
            text = stringResource(R.string.wash_details_label_washes_left, remainingWashes ?: stringResource(R.string.wash_details_label_unlimited)),
            modifier = Modifier.weight(1f).padding(bottom = 2.dp),
            color = AppColorsLocal.current.secondaryText,
            style = AppTypography.localTypography.current.subtitle
        )
        WashArrowBadge()
    }
}

private fun Product.headerText(): ErrorMessage {
    // This when has no else, so it covers every ProductType and a new type will not compile here
    // until it gets a branch.
    return when (type) {
        ProductType.MONTHLY_SUBSCRIPTION -> PlainErrorMessage(title)
        // A single wash's header joins the single-wash label and the product title with " - ";
        // subscriptions show the title alone.
        ProductType.SINGLE -> CompositeErrorMessage(
            ResourceText(R.string.wash_details_label_single_wash),
            PlainErrorMessage(title),
            separator = " - "
        )
    }
}

/**
 * Returns default status text:
 * - Monthly subscriptions:
 *   - [ProductState.ACTIVE] - wash_details_status_active
 *   - [ProductState.PROCESSING] - wash_details_status_processing
 *   - [ProductState.RENEWAL_FAILURE] - wash_details_status_update_card
 *   - [ProductState.CANCELLED] - wash_details_status_cancelled
 *   - [ProductState.MIGRATED], [ProductState.UNKNOWN] - null
 * - Other products:
 *   - [ProductState.ACTIVE] - wash_details_status_ready
 *   - any other state - null
 */
fun statusText(state: ProductState, type: ProductType): ResourceText? {
    if (type == ProductType.MONTHLY_SUBSCRIPTION) {
        // As an expression with no else, this when names every ProductState, so a new state must
        // be mapped here.
        return when (state) {
            ProductState.ACTIVE -> ResourceText(R.string.wash_details_status_active)
            ProductState.PROCESSING -> ResourceText(R.string.wash_details_status_processing)
            ProductState.RENEWAL_FAILURE -> ResourceText(R.string.wash_details_status_update_card)
            ProductState.CANCELLED -> ResourceText(R.string.wash_details_status_cancelled)
            // These two states produce no caption for subscriptions.
            ProductState.MIGRATED, ProductState.UNKNOWN -> null
        }
    }
    // Any non-subscription type reaches here; only ACTIVE yields the ready caption.
    return when (state) {
        ProductState.ACTIVE -> ResourceText(R.string.wash_details_status_ready)
        else -> null
    }
}

@Composable
fun ProductState.statusColor(): Color {
    // PROCESSING, RENEWAL_FAILURE and CANCELLED take the attention colour; ACTIVE, MIGRATED and
    // UNKNOWN fall to positive, though MIGRATED and UNKNOWN never get a caption.
    return when (this) {
        ProductState.PROCESSING,
        ProductState.RENEWAL_FAILURE,
        ProductState.CANCELLED -> AppColorsLocal.current.attention
        else -> AppColorsLocal.current.positive
    }
}

/** The caption colour of a product in the given state; see [statusColor]. */
@Composable
@JvmName("statusColorOf")
fun statusColor(state: ProductState): Color = state.statusColor()
