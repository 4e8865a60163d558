/*
 * Renders lists of choice texts in a Column with 16dp between rows, either as bulleted rows or as
 * rows led by a numbered circle badge. ChoiceItemsFromResource loads the texts from a text array
 * resource and passes them to ChoiceItems, which picks the row style from singleLine. Throughout,
 * textSize sets a horizontal gap in dp, not a font size.
 */
package app.ui.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalContext
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypography
import app.format.annotatedString

@Composable
fun NumberedChoiceItem(
    index: Int,
    text: CharSequence,
    modifier: Modifier = Modifier,
    textSize: Float = 16f,
) {
    // The gap between the badge and the text is textSize in dp, so the default 16f gives 16dp.
    Row(
        horizontalArrangement = Arrangement.spacedBy(textSize.dp),
        modifier = modifier,
    ) {
        // The badge inverts the theme colours: a primary fill behind a digit drawn in the
        // background colour.
        Box(
            modifier = Modifier
                .size(24.dp)
                .background(AppColorsLocal.current.primary, CircleShape),
        ) {
            Text(
                text = (index + 1).toString(),
                modifier = Modifier.align(Alignment.Center),
                color = AppColorsLocal.current.background,
                style = AppTypography.current.smallParagraph,
            )
        }

        // Unlike ChoiceItem, this text sets its colour explicitly to the theme text colour.
        Text(
            text = text.annotatedString(),
            color = AppColorsLocal.current.text,
            style = AppTypography.current.mediumParagraph,
        )
    }
}


@Composable
fun ChoiceItem(
    text: CharSequence,
    modifier: Modifier = Modifier,
    textSize: Float = 16f,
) {
    Row(
        modifier = modifier,
    ) {
        Bullet()

        // fillMaxWidth takes the rest of the row after the bullet, and the start padding of
        // textSize dp sets the gap between the bullet and the text.
        Text(
            text = text.annotatedString(),
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterVertically)
                .padding(start = textSize.dp),
            style = AppTypography.current.mediumParagraph,
        )
    }
}

@Composable
fun ChoiceItemsFromResource(
    resId: Int,
    modifier: Modifier = Modifier,
    textSize: Float = 16f,
    singleLine: Boolean = false,
) {
    val context = LocalContext.current
    // getTextArray keeps styled CharSequence entries and throws Resources.NotFoundException when
    // resId names no text array. The lookup runs on every recomposition.
    val choices = context.resources.getTextArray(resId)

    ChoiceItems(
        items = choices,
        modifier = modifier,
        textSize = textSize,
        singleLine = singleLine,
    )
}


@Composable
fun ChoiceItems(
    items: Array<CharSequence>,
    modifier: Modifier = Modifier,
    textSize: Float = 16f,
    singleLine: Boolean = false,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        modifier = modifier,
    ) {
        // When singleLine is true, each item gets a bullet. Otherwise items are numbered from 1 in
        // array order, and an empty array renders an empty Column.
        if (singleLine) {
            items.forEach { choice ->
                ChoiceItem(
                    text = choice,
                    textSize = textSize,
                )
            }
        } else {
            items.forEachIndexed { index, choice ->
                NumberedChoiceItem(
                    index = index,
                    text = choice,
                    textSize = textSize,
                )
            }
        }
    }
}

/** An 8dp dot in the primary colour, level with the first line of the text beside it. */
@Composable
fun Bullet() {
    Box(
        modifier = Modifier
            .padding(top = 8.dp)
            .size(8.dp)
            .background(AppColorsLocal.current.primary, CircleShape),
    )
}
