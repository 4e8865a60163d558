/*
 * Builds the welcome screen of the migration flow from small reusable pieces. MigrateScreen stacks
 * a scaled image, a title, a subtitle, a list header, a bullet list read from a string-array
 * resource, a full-width migrate button and a centred reject link in one scrolling column, and
 * hands each click to the caller's lambdas. BulletList turns every array entry into a BulletItem
 * line. Colours and text styles come from the theme locals, read during composition.
 */
package app.migration2

import androidx.annotation.ArrayRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.content.ClickableText
import app.ui.content.TextButton
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypography
import dk.q8.mobileapp.R

/**
 * Declared on ColumnScope because align(Alignment.CenterHorizontally) only exists inside a Column.
 * It also adds 24dp above the link, and secondaryButtonEnabled passes straight through as enabled.
 */
@Composable
fun ColumnScope.RejectButton(
    secondaryButtonEnabled: Boolean,
    onClick: () -> Unit
) {
    ClickableText(
        initial = "", clickable = stringResource(R.string.migrate_welcome_button_reject),
        modifier = Modifier
            .padding(top = 24.dp)
            .align(Alignment.CenterHorizontally),
        onClick = onClick,
        enabled = secondaryButtonEnabled
    )
}

@Composable
fun BulletItem(text: String) {
    // The bullet gets two spaces on each side, so BulletItem("Fuel") shows "  •  Fuel". Only the
    // plain text of the annotated string reaches Text, so no span styling is carried.
    val bulletText = buildAnnotatedString {
        append("  •  ")
        append(text)
    }

    Text(
        text = bulletText.text,
        style = AppTypography.current.mediumParagraph,
        color = AppColorsLocal.current.onSurface
    )
}

@Composable
fun BulletList(
    @ArrayRes arrayId: Int,
    modifier: Modifier = Modifier,
    itemSpacing: Dp = 8.dp
) {
    val context = LocalContext.current
    // getTextArray returns CharSequence entries, and toString below keeps their characters but
    // drops any styled markup. An empty array yields an empty Column.
    val items = context.resources.getTextArray(arrayId)
    // spacedBy puts itemSpacing only between neighbours, so three items at the default 8dp add
    // 16dp in total, with none above the first item or below the last.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(itemSpacing)
    ) {
        items.forEach { item ->
            BulletItem(item.toString())
        }
    }
}

@Composable
fun MigrateScreen(
    onMigrateClick: () -> Unit,
    onDoNotMigrateClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues()
) {
    val scrollState = rememberScrollState()
    // The image is sized from the whole screen width, not the padded column, so screenWidth holds
    // the image width. For example, 360dp × 0.625 gives 225dp.
    val imageWidthFraction = 0.625f
    val screenWidth = LocalConfiguration.current.screenWidthDp * imageWidthFraction

    val backgroundColor = AppColorsLocal.current.background

    Surface(
        modifier = modifier,
        color = backgroundColor
    ) {
        // Padding comes after verticalScroll, so it belongs to the scrolled content and moves with
        // it. Only the top inset of contentPadding is used here, and the final Spacer adds the
        // bottom one.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(
                    top = contentPadding.calculateTopPadding()
                )
                .padding(
                    horizontal = 32.dp,
                    vertical = 16.dp
                )
        ) {
            Image(
                painter = painterResource(R.drawable.migration_welcome_branded),
                contentDescription = null,
                modifier = Modifier
                    .width(screenWidth.dp)
                    .align(Alignment.CenterHorizontally),
                contentScale = ContentScale.Fit
            )

            Text(
                text = stringResource(R.string.migrate_welcome_title),
                style = AppTypography.current.h2,
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(top = 16.dp, bottom = 16.dp)
            )

            Text(
                text = stringResource(R.string.migrate_welcome_subtitle),
                style = AppTypography.current.mediumParagraph,
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(bottom = 16.dp)
            )

            Text(
                text = stringResource(R.string.migrate_welcome_list_header),
                style = AppTypography.current.mediumParagraphBold,
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(bottom = 4.dp)
            )

            BulletList(
                arrayId = R.array.migrate_welcome_list,
                modifier = Modifier.padding(bottom = 32.dp)
            )

            // Pushes the buttons to the bottom of the screen
            Spacer(modifier = Modifier.weight(1f))

            TextButton(
                onClick = onMigrateClick,
                content = MigrationWelcomeComposables.updateButtonComposable,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
            )

            // Always passes true, so the reject link is enabled whenever this screen shows.
            RejectButton(true, onDoNotMigrateClick)

            // Keeps the last control clear of the bottom inset plus 40dp, so a 24dp inset gives a
            // 64dp gap.
            Spacer(modifier = Modifier.height(contentPadding.calculateBottomPadding() + 40.dp))
        }
    }
}
