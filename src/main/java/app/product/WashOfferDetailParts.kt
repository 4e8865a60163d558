package app.product

import androidx.compose.runtime.Composable
import app.ui.content.BackHeader
import message.ErrorMessage
import wash.ui.WashText

/**
 * The offer detail screen's forms of the shared wash parts, under the names it calls them by.
 */
@Composable
internal fun BackHeader(title: String, onBackClick: () -> Unit) {
    BackHeader(cancelLabel = "", onBackClick = onBackClick, label = title)
}

/** The campaign's banner text, as [wash.ui.CampaignBanner] draws it. */
@Composable
internal fun CampaignBanner(banner: String) {
    WashText(text = banner)
}

@Composable
internal fun ErrorMessage.resolveText(): String = asString()
