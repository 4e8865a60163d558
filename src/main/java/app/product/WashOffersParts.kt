/*
 * Adapts the offers screen to the shared wash composables and draws each offer card.
 * WashProductsList, HowToButton and MigrateTransferButton only rename parameters and forward them
 * unchanged. ProductCard draws a clickable card: the image on top, then a padded column with the
 * optional banner, the name and the price text.
 */
package app.product

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.content.OmniCard
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypography
import ui.wash.AvailableWashProducts
import ui.wash.WashProduct
import wash.ui.BrandedImage

/** The offers list under the name and parameters WashOffersContent calls it with. */
@Composable
internal fun WashProductsList(
    productList: AvailableWashProducts,
    showMigrationCard: Boolean,
    modifier: Modifier = Modifier,
    listOnItemClick: (WashProduct) -> Unit,
    onHelpClick: () -> Unit,
    onTransferClick: () -> Unit,
    onTransferDismiss: () -> Unit,
) {
    // The parameters map one to one: showMigrationCard becomes showMigrate, listOnItemClick
    // becomes onProductClick and onTransferDismiss becomes onDismissMigrationCard.
    offersScreen(
        products = productList,
        showMigrate = showMigrationCard,
        modifier = modifier,
        onProductClick = listOnItemClick,
        onHelpClick = onHelpClick,
        onTransferClick = onTransferClick,
        onDismissMigrationCard = onTransferDismiss,
    )
}

@Composable
internal fun HowToButton(modifier: Modifier = Modifier, onHowToClick: () -> Unit) {
    // The qualified name calls the wash.ui composable rather than this same-named one in
    // app.product.
    wash.ui.HowToButton(modifier = modifier, onClick = onHowToClick)
}

@Composable
internal fun MigrateTransferButton(onTransferClick: () -> Unit) {
    // Qualified for the same reason as HowToButton above.
    wash.ui.MigrateTransferButton(onClick = onTransferClick)
}

/**
 * One offer of the list: the wash picture, the campaign banner when there is one, the name and
 * the price.
 */
@Composable
internal fun ProductCard(offer: WashProduct, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // OmniCard takes the onClick, so a tap anywhere on the card selects the offer.
    OmniCard(modifier = modifier, onClick = onClick) {
        Column {
            // The image is called without any offer data.
            BrandedImage()
            Column(modifier = Modifier.padding(16.dp)) {
                // The banner is shown only when the offer has a campaign, and its text is resolved
                // here before CampaignBanner draws it.
                offer.campaign?.let { CampaignBanner(it.banner.asString()) }
                Text(
                    text = offer.name,
                    modifier = Modifier.padding(top = 8.dp),
                    color = AppColorsLocal.current.textPrimary,
                    style = AppTypography.current.h4,
                )
                // The campaign price is shown whenever getCampaignPriceText returns one; otherwise
                // the regular price text is shown.
                Text(
                    text = (offer.getCampaignPriceText() ?: offer.getPriceText()).asString(),
                    modifier = Modifier.padding(top = 4.dp),
                    color = AppColorsLocal.current.textSecondary,
                    style = AppTypography.current.mediumParagraph,
                )
            }
        }
    }
}
