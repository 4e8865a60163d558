/*
 * Small Compose pieces for the wash screens, each taking colours or text styles from the app theme
 * through LocalAppColors and LocalTypography. WashText and WashCaption draw text-bubble labels
 * that differ in which corners are rounded and in text weight, and CampaignBanner reuses WashText
 * for a campaign's banner text. HowToButton and MigrateTransferButton are tappable text that only
 * forward taps to the caller's onClick. None of these functions remember any state of their own.
 */
package wash.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import ui.wash.WashCampaign
import app.ui.content.ArrowIcon
import dk.q8.mobileapp.R
import androidx.compose.ui.draw.clip
import app.ui.theme.LocalAppColors as LocalColors
import app.ui.theme.LocalTypography

/**
 * A 24dp circular badge with the arrow icon centred. The null content description marks the icon
 * as decorative for accessibility services.
 */
@Composable
fun WashArrowBadge(
  modifier: Modifier = Modifier,
) {
  Box(
    modifier = modifier
      .size(24.dp)
      .background(LocalColors.current.iconBackground, CircleShape),
    contentAlignment = Alignment.Center,
  ) {
    Icon(
      painterResource(R.drawable.ic_arrow_right_badge),
      null,
      tint = LocalColors.current.iconTint,
    )
  }
}

/**
 * When the caller passes no background colour, it falls back to the theme's secondaryText colour.
 * The 16dp by 8dp text padding sits inside the rounded background.
 */
@Composable
fun WashText(
  text: String,
  modifier: Modifier = Modifier,
  backgroundColor: Color = LocalColors.current.secondaryText,
  color: Color = Color.White,
) {
    // Every corner is rounded except the top end
    Box(
      modifier = modifier.background(
        backgroundColor,
        RoundedCornerShape(topStart = 16.dp, bottomEnd = 16.dp, bottomStart = 16.dp),
      ),
    ) {
      Text(
        text,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        color = color,
        style = LocalTypography.current.tinyParagraphBold,
      )
    }
}

@Composable
fun HowToButton(
  modifier: Modifier = Modifier,
  startPadding: Float = 12f,
  onClick: () -> Unit,
) {
  // clip comes before clickable, so the press ripple stays inside the circle. startPadding is
  // taken as dp, so the default 12f leaves a 12dp gap between the arrow and the label.
  Row(modifier = modifier.clip(CircleShape).clickable(onClick = onClick)) {
    ArrowIcon()
    Text(
      stringResource(R.string.wash_button_how_to),
      modifier = Modifier.padding(
        start = startPadding.dp
      ),
      style = LocalTypography.current.smallParagraphBold,
    )
  }
}

@Composable
fun WashCaption(
  text: String,
  modifier: Modifier = Modifier,
  backgroundColor: Color = LocalColors.current.secondary,
  color: Color = Color.White,
) {
    // Padding is applied before background, so the 32dp end gap stays uncoloured. Only the
    // top-start and bottom-end corners of the bubble are rounded.
    Box(
      modifier = modifier
        .padding(end = 32.dp)
        .background(
          backgroundColor,
          RoundedCornerShape(topStart = 16.dp, bottomEnd = 16.dp),
        ),
    ) {
      Text(
        text,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        color = color,
        style = LocalTypography.current.tinyParagraph,
      )
    }
}

@Composable
fun MigrateTransferButton(
  onClick: () -> Unit,
) {
  // Padding comes before clickable, so the 32dp top gap is not part of the tap target. The full
  // width below the gap still responds to taps.
  Text(
    stringResource(R.string.wash_migrate_prompt_button_transfer),
    modifier = Modifier
      .fillMaxWidth()
      .padding(top = 32.dp)
      .clickable(onClick = onClick),
    color = LocalColors.current.primary,
    textDecoration = TextDecoration.Underline,
    textAlign = TextAlign.Center,
    style = LocalTypography.current.smallParagraphBold,
  )
}

@Composable
fun CampaignBanner(
  campaign: WashCampaign,
  modifier: Modifier = Modifier,
) {
  // Only the modifier is passed on, so the banner keeps WashText's default colours.
  WashText(
    text = campaign.banner.asString(),
    modifier = modifier,
  )
}

@Composable
fun BrandedImage() {
  // Background comes before the vertical padding, so the container colour also fills the 16dp
  // bands above and below the image.
  Box(
    modifier = Modifier
      .background(LocalColors.current.primaryContainer)
      .fillMaxWidth()
      .padding(vertical = 16.dp),
    contentAlignment = Alignment.Center,
  ) {
    // Crop scales the drawable to fill the 128dp height and trims whatever overflows.
    Image(
      painterResource(R.drawable.wash_item_branded),
      null,
      modifier = Modifier.height(128.dp),
      contentScale = ContentScale.Crop,
    )
  }
}
