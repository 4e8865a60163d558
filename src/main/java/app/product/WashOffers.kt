/*
 * Lays out the wash offers screen as one column: an optional migration prompt, a subscriptions
 * section, a single-wash section, then help and transfer buttons. offersScreen hands its click
 * handlers down, and productSection draws a header through sectionHeader and then one ProductCard
 * for each product. A section with no products draws nothing at all, not even its header.
 */
package app.product

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.q8.mobileapp.R
import androidx.compose.material.MaterialTheme
import app.ixnevia.IxneViaPrompt
import app.ui.shape.withShape
import ui.wash.AvailableWashProducts
import ui.wash.WashProduct
import app.ui.theme.AppTypography
import wash.ui.HowToButton
import wash.ui.MigrateTransferButton

@Composable
fun offersScreen(
    products: AvailableWashProducts,
    showMigrate: Boolean,
    modifier: Modifier = Modifier,
    onProductClick: (WashProduct) -> Unit,
    onHelpClick: () -> Unit,
    onTransferClick: () -> Unit,
    onDismissMigrationCard: () -> Unit,
) {
    Column(
        modifier = modifier,
    ) {
        if (showMigrate) {
            IxneViaPrompt.showMigratePrompt(
                onClick = onTransferClick,
                onDismiss = onDismissMigrationCard,
                modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp),
            )
        }

        productSection(
            text = stringResource(R.string.wash_offers_list_header_subscriptions),
            products.monthlySubscriptions,
            onProductClick,
        )

        // The 40dp gap appears only when both lists have products; if either is empty, that
        // section draws nothing and the gap would be left dangling.
        if (products.singleWashes.isNotEmpty() && products.monthlySubscriptions.isNotEmpty()) {
            Spacer(Modifier.height(40.dp))
        }

        productSection(
            stringResource(R.string.wash_offers_list_header_single_washes),
            products.singleWashes,
            onProductClick,
        )

        // Alignment comes from the Column scope, which centres the help button horizontally 48dp
        // below the last section.
        val btnModifier = Modifier
            .padding(top = 48.dp)
            .align(Alignment.CenterHorizontally)
        HowToButton(
            modifier = btnModifier,
            onHowToClick = onHelpClick,
        )
        // Called regardless of showMigrate and given the same onTransferClick handler as the
        // migration prompt.
        MigrateTransferButton(
            onTransferClick = onTransferClick,
        )
    }
}


@Composable
fun sectionHeader(text: String, items: List<*>){
        // Don't add title if no products are available
        if (items.isEmpty()) {
            // The early return emits nothing, so an empty section takes up no space; only the
            // list's emptiness is checked, which is why it accepts List<*>.
            return
        }

        Text(
            text = text,
            modifier = Modifier.padding(bottom = 16.dp),
            style = AppTypography.localTypography.current.h4
        )
}

@Composable
fun productSection(
    text: String,
    items: List<WashProduct>,
    onProductClick: (WashProduct) -> Unit
) {
    sectionHeader(text, items)
    // Built once per section and shared by every card in it.
    val modifier = Modifier.fillMaxWidth().withShape(MaterialTheme.shapes.medium)
    // Each product gets a 16dp spacer before its card, so the first card is also set apart from
    // the header; three products give three spacers.
    items.forEach { offer ->
        Spacer(Modifier.height(16.dp))
        // Keying remember on both the handler and the product keeps the same lambda across
        // recompositions until either one changes, so each card gets a stable click callback bound
        // to its own product.
        val onClick = remember(onProductClick, offer) {
            {
                onProductClick(offer)
            }
        }

        ProductCard(offer,modifier = modifier, onClick = onClick)
    }
}
