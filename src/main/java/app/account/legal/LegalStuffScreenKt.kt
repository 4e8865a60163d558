/*
 * Renders the legal screen. LegalStuffScreen takes the link list and actions from LegalViewModel
 * and passes them to the stateless LegalStuffContent. LegalStuffContent lays out a scrolling
 * column of LegalItem rows inside a titled screen with a back action. The rows are the links from
 * viewModel.legalLinks, each followed by a divider, then a fixed licences row at the end. Each
 * LegalItem shows its label text with a trailing chevron, and the whole row is clickable.
 */
package app.account.legal

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.content.TitledScreen
import app.ui.content.addLargeSpacer
import app.ui.content.addSpacer
import dk.q8.mobileapp.R
import legal.LegalStuffItem
import org.koin.androidx.compose.koinViewModel
import app.ui.theme.LocalAppColors
import app.ui.theme.LocalTypography
import message.ErrorMessage

/**
 * The text takes weight 1f, so a long label wraps and the chevron stays at the row's right edge.
 */
@Composable
fun LegalItem(
    label: ErrorMessage,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label.text(),
            modifier = Modifier
                .weight(1f)
                .padding(end = 16.dp)
                .padding(vertical = 24.dp),
            style = LocalTypography.current.mediumParagraphBold
        )
        // The chevron is decorative, so contentDescription is null and accessibility reads only
        // the label.
        Icon(
            painter = painterResource(R.drawable.ic_cheveron_right),
            contentDescription = null,
            tint = LocalAppColors.current.textColor
        )
    }
}

@Composable
fun LegalStuffScreen(
    modifier: Modifier = Modifier,
    viewModel: LegalViewModel = koinViewModel()
) {
    // The context is captured during composition because the click lambda runs outside it and
    // cannot read LocalContext.
    val context = LocalContext.current
    LegalStuffContent(
        items = viewModel.legalLinks.value,
        onBackClick = viewModel::navigateBack,
        onItemClick = {
            viewModel.openLink(it.url)
        },
        onLicencesClick = {
            viewModel.openLicences(context)
        },
        modifier = modifier
    )
}

@Composable
fun LegalStuffContent(
    items: List<LegalStuffItem>,
    onBackClick: () -> Unit,
    onItemClick: (LegalStuffItem) -> Unit,
    onLicencesClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Get the scroll state to enable scrolling
    val scrollState = rememberScrollState()
    TitledScreen(
        modifier = modifier,
        title = ErrorMessage.ResourceText(R.string.legal_stuff_title),
        onBackClick = onBackClick
    ) {
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
        ) {
            addSpacer()
            // With an empty list only the licences row appears.
            items.forEach { item ->
                LegalItem(
                    label = item.label,
                    onClick = { onItemClick(item) }
                )
                // A divider follows every item, including the last, which separates the list from
                // the licences row.
                Divider(
                    color = LocalAppColors.current.dividerColor,
                    thickness = 1.dp
                )
            }
            LegalItem(
                label = ErrorMessage.ResourceText(R.string.legal_stuff_button_licences),
                onClick = onLicencesClick
            )
            addLargeSpacer()
        }
    }
}
