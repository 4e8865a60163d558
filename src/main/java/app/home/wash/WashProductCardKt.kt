/*
 * Renders one wash product as a clickable card, with a branded image, a dashed vertical divider, a
 * text column and a trailing chevron laid out in one padded row. The text column shows the
 * description stripped of HTML markup, the title cut to one line, and a status line chosen by
 * product type. Taps anywhere on the card go to onClick.
 */
package app.home.wash

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import app.format.annotatedString
import app.ui.content.OmniCard
import app.ui.content.drawDashedLine
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypography
import ui.wash.Product
import ui.wash.ProductType
import dk.q8.mobileapp.R

@Composable
fun ProductCard(product: Product, onClick: () -> Unit) {
    // Plain text of the HTML description, recomputed only when the description changes
    val htmlClean =
        remember(product.description) { HtmlCompat.fromHtml(product.description, HtmlCompat.FROM_HTML_MODE_LEGACY).annotatedString().text }
    OmniCard(
        modifier = Modifier.fillMaxWidth(),
        onClick = onClick,
    ) {
        // Max intrinsic height makes the row as tall as its tallest child, so the divider's
        // fillMaxHeight stretches to the content height rather than to unbounded space.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The image is capped at 75 by 55 dp but may render smaller, and its null description
            // marks it as decorative for accessibility.
            Image(
                painter = painterResource(R.drawable.wash_purchased_branded),
                contentDescription = null,
                modifier = Modifier.sizeIn(
                    maxWidth = 75.dp,
                    maxHeight = 55.dp
                )
            )
            drawDashedLine(
                Modifier
                    .width(1.dp)
                    .fillMaxHeight()
            )
            // Weight 1 gives the text column all the width left after the image, divider, chevron
            // and the 16 dp gaps.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                // The description has no line limit, so long text makes the card taller.
                Text(
                    text = htmlClean,
                    style = AppTypography.localTypography.current.smallParagraph
                )
                Text(
                    text = product.title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTypography.localTypography.current.largeParagraphBold
                )

                // Monthly subscriptions show the washes-left label, and a null washesLeft passes
                // the unlimited label text as the format argument instead. For example, washesLeft
                // 3 fills the format with 3. Every other type shows the single-wash label.
                if (product.type == ProductType.MONTHLY_SUBSCRIPTION)
                    Text(
                        text = stringResource(
                            R.string.wash_details_label_washes_left,
                            product.washesLeft ?: stringResource(R.string.wash_details_label_unlimited)
                        ),
                        color = AppColorsLocal.current.secondaryText,
                        style = AppTypography.localTypography.current.mediumParagraph
                    )
                else
                    Text(
                        text = stringResource(R.string.wash_details_label_single_wash),
                        color = AppColorsLocal.current.secondaryText,
                        style = AppTypography.localTypography.current.mediumParagraph
                    )
            }
            // The chevron has no description because the card itself handles the tap.
            Icon(
                painter = painterResource(R.drawable.ic_cheveron_right),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
            )
        }
    }
}
