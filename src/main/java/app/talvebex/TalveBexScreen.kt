/*
 * Builds the summary screen shown after a velmetro session. TalveBexScreen reads the cached
 * session from a VelmetroViewModel, turns it into plain display values (total, currency, volume,
 * two status flags and a date) and hands them, with the view model's callbacks, to the stateless
 * TalveBexContent. TalveBexContent lays out a scrolling column with an image, the texts chosen by
 * StatusHeader, the date, the formatted total and volume, a close button and ReceiptButton. The
 * system back action and the close button both call closeSuccessScreen. The receipt button is
 * enabled only when the session status is RECEIPT_GENERATED.
 */
package app.talvebex

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import app.format.formatInstant
import app.velmetro.VelmetroStatus
import app.velmetro.presentation.VelmetroViewModel
import app.ui.content.OmniOutlineButton
import app.ui.content.TextButton
import app.ui.theme.LocalAppColors
import app.ui.theme.LocalAppTypography
import dk.q8.mobileapp.R
import org.koin.androidx.compose.koinViewModel
import java.util.Locale

/**
 * Shows the result of one velmetro. The view model is scoped to the given back stack entry, so it
 * lasts as long as that entry and not only as long as this composable.
 */
@Composable
fun TalveBexScreen(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    navBackStackEntry: NavBackStackEntry,
    viewModel: VelmetroViewModel = koinViewModel(viewModelStoreOwner = navBackStackEntry)
) {
    // Every derived value below is keyed on this reference, so each is recomputed only when a
    // different session object is read. A null session yields a total and volume of 0.0, an empty
    // currency and both flags false.
    val transaction = viewModel.cachedVelmetroSession

    val total = remember(transaction) { transaction?.total ?: 0.0 }
    val currency = remember(transaction) { transaction?.currency ?: "" }
    val volume = remember(transaction) { transaction?.volume ?: 0.0 }

    // With a null session both flags are false, so the header falls back to the success texts
    // while the receipt button stays disabled.
    val isSuccess = remember(transaction) { transaction?.status == VelmetroStatus.RECEIPT_GENERATED }
    val isAborted = remember(transaction) { transaction?.status == VelmetroStatus.ABORTED }

    // No date is shown without a transaction or once the receipt is generated
    val date = remember(transaction) {
        when (transaction?.status) {
            null, VelmetroStatus.RECEIPT_GENERATED -> null
            else -> transaction.date.formatInstant()
        }
    }

    // Pressing system back runs the same action as the close button instead of leaving the
    // navigation to handle it.
    BackHandler(onBack = viewModel::closeSuccessScreen)

    // Bound method references to this view model instance are passed down, so the content
    // composable never touches the view model itself.
    val onViewReceiptClick = viewModel::onViewReceiptClick

    val onCloseSuccessLambda = viewModel::closeSuccessScreen

    TalveBexContent(
        date = date,
        isAborted = isAborted,
        total = total,
        currency = currency,
        volume = volume,
        onClose = onCloseSuccessLambda,
        isSuccess = isSuccess,
        onViewReceiptClick = onViewReceiptClick,
        modifier = modifier,
        contentPadding = contentPadding,
    )
}

/**
 * Draws the summary from its parameters alone; the only state it keeps is the scroll position.
 */
@Composable
fun TalveBexContent(
    date: String?,
    isAborted: Boolean,
    total: Double,
    currency: String,
    volume: Double,
    onClose: () -> Unit,
    isSuccess: Boolean,
    onViewReceiptClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current
    val scrollState = rememberScrollState()
    val horizontalPadding = 32.dp
    Column(
        modifier = modifier
    ) {
        // Takes the height left inside the outer column and scrolls when the content is taller
        // than that.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(id = R.drawable.fuel_summary_branded),
                contentDescription = null,
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontalPadding)
            )

            StatusHeader(isAborted, horizontalPadding)

            Spacer(modifier = Modifier.weight(1f))

            // A missing date is drawn as an empty Text rather than being left out.
            Text(
                text = date ?: "",
                modifier = Modifier.padding(horizontal = horizontalPadding),
                color = colors.secondaryText,
                style = typography.smallParagraph
            )

            Row(
                modifier = Modifier.padding(horizontal = horizontalPadding, vertical = 8.dp),
                verticalAlignment = Alignment.Bottom
            ) {
                // Formats the total with two decimals in the device locale and appends the
                // currency after a space. For example, 123.456 with "DKK" in a locale using
                // decimal commas gives "123,46 DKK". An empty currency leaves a trailing space.
                Text(
                    text = String.format(Locale.getDefault(), "%.2f ", total) + currency,
                    style = typography.h2
                )
            }

            // The volume Double is passed as a format argument to the string resource, so its
            // rendering depends on that resource's placeholder.
            Text(
                text = stringResource(R.string.fuel_summary_success_liters, volume),
                style = typography.h4,
                modifier = Modifier.padding(horizontal = horizontalPadding)
            )

            Spacer(modifier = Modifier.weight(1f))

            TextButton(
                onClick = onClose,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .padding(horizontal = horizontalPadding)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
                    Icon(
                        painter = painterResource(R.drawable.ibenzin_x_circle_linear),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .size(24.dp)
                    )
                    Text(
                        text = stringResource(R.string.app_close),
                        fontSize = 16.sp,
                    )
                }
            }

            ReceiptButton(
                isSuccess = isSuccess,
                onClick = onViewReceiptClick
            )

            // Adds only the bottom part of contentPadding, plus 40.dp, so the last button can
            // scroll clear of that inset.
            Spacer(modifier = Modifier.height(contentPadding.calculateBottomPadding() + 40.dp))
        }
    }
}

@Composable
fun StatusHeader(isAborted: Boolean, horizontalPadding: Dp) {
    // Any status that is not aborted gets the success title and subtitle, including a null session
    // and statuses other than RECEIPT_GENERATED.
    val (titleRes, subtitleRes) = if (isAborted) {
        R.string.fuel_summary_aborted_title to R.string.fuel_summary_aborted_subtitle
    } else {
        R.string.fuel_summary_success_title to R.string.fuel_summary_success_subtitle
    }
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current
    Text(
        text = stringResource(titleRes),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding),
        style = typography.h1,
        textAlign = TextAlign.Center,
    )
    Text(
        text = stringResource(subtitleRes),
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = horizontalPadding, top = 4.dp, end = horizontalPadding),
        color = colors.secondaryText,
        style = typography.mediumParagraph,
        textAlign = TextAlign.Center,
    )
}

/**
 * The ColumnScope receiver is what makes align(Alignment.CenterHorizontally) available to the
 * button's modifier.
 */
@Composable
fun ColumnScope.ReceiptButton(
    isSuccess: Boolean,
    onClick: () -> Unit
) {
    val text = stringResource(id = R.string.fuel_summary_success_button_receipt)
    // The button is disabled rather than removed when there is no receipt, so the layout is the
    // same for every status.
    OmniOutlineButton(
        onClick = onClick,
        modifier = Modifier
            .padding(top = 24.dp)
            .align(Alignment.CenterHorizontally),
        enabled = isSuccess,
    ) {
        Text(text)
    }
}
