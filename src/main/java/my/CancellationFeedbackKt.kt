/*
 * Shows a feedback sheet where the user picks one cancellation reason from a fixed list and
 * submits it. CancellationFeedbackScreen gets the subscription view model scoped to the given back
 * stack entry. It sends the close button and system back to showPurchaseDetails, and submission to
 * onSendFeedback. FeedbackSheet holds the chosen reason as saveable state and passes it down to
 * ReasonList, which draws one chooser button per enum entry and reports taps back up. Submitting
 * is only possible once a reason has been chosen.
 */
package my

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.compose.foundation.layout.navigationBarsPadding
import app.ui.content.CloseButton
import designsystem.OmniChooserButton
import app.ui.content.OmniPrimaryButton
import app.ui.content.roundedShape
import org.koin.androidx.compose.navigation.koinNavViewModel
import se.q8.mobileapp.features.wash.presentation.feedback.CancellationReasonItem
import app.format.annotatedStringResource
import app.ui.theme.LocalAppColors
import app.ui.theme.LocalTypography
import app.ui.theme.LocalAppColors as LocalCustomColorsPalette
import app.ui.theme.LocalTypography as LocalCustomTypography
import wash.ui.SubscriptionViewModel
import wash.ui.onSendFeedback
import wash.ui.showPurchaseDetails
import dk.q8.mobileapp.R

@Composable
fun CancellationFeedbackScreen(
    modifier: Modifier = Modifier,
    navBackStackEntry: NavBackStackEntry,
    viewModel: SubscriptionViewModel = koinNavViewModel(viewModelStoreOwner = navBackStackEntry)
) {
    // System back is intercepted and routed to the same action as the close button, so both exits
    // go to the purchase details instead of the default back behaviour.
    BackHandler(onBack = viewModel::showPurchaseDetails)
    FeedbackSheet(
        modifier,
        viewModel::showPurchaseDetails,
        { viewModel.onSendFeedback(it) }
    )
}

@Composable
fun FeedbackSheet(
    modifier: Modifier = Modifier,
    onCloseClick: () -> Unit,
    onSubmitClick: (CancellationReasonItem) -> Unit,
) {
    val scrollState = rememberScrollState()
    // Null means nothing has been chosen yet. rememberSaveable keeps the choice across
    // configuration changes, since enum values can be saved in the state bundle.
    var selectedReason by rememberSaveable {
        mutableStateOf<CancellationReasonItem?>(null)
    }

    Surface(
        modifier = modifier,
        shape = roundedShape
    ) {
        // navigationBarsPadding is applied before the fixed padding, so the 40dp bottom margin is
        // added on top of the system navigation bar inset rather than overlapping it.
        Column(
            modifier = Modifier.fillMaxWidth().navigationBarsPadding()
                .padding(
                    start = 32.dp,
                    top = 16.dp,
                    end = 32.dp,
                    bottom = 40.dp
                )
        ) {
            // Aligned to the end of the column, so the close button sits in the top trailing
            // corner and its own 16dp padding enlarges the touch area.
            CloseButton(
                onClick = onCloseClick,
                modifier = Modifier.align(Alignment.End).padding(16.dp),
                showBackground = false,
                tint = LocalCustomColorsPalette.current.icon
            )

            Spacer(Modifier.height(32.dp))

            // Scrollable part: texts, reasons and the submit button
            Column(
                modifier = Modifier.verticalScroll(scrollState).fillMaxHeight()
            ) {
                Text(
                    stringResource(R.string.wash_cancellation_feedback_title),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Start,
                    style = LocalCustomTypography.current.headline
                )
                Text(
                    annotatedStringResource(R.string.wash_cancellation_feedback_message),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp, bottom = 32.dp),
                    color = LocalCustomColorsPalette.current.secondaryText,
                    textAlign = TextAlign.Start,
                    style = LocalCustomTypography.current.body
                )

                ReasonList(
                    item = selectedReason,
                    onSelected = { selectedReason = it },
                    modifier = Modifier.fillMaxWidth()
                )

                Spacer(Modifier.weight(1f))
                // Keeps at least 32dp between the last reason and the submit button, whatever the
                // weighted spacer above resolves to.
                Spacer(Modifier.height(32.dp))

                // The let makes a click with no selection a no-op, as a second guard next to the
                // enabled flag below.
                OmniPrimaryButton(
                    onClick = {
                        selectedReason?.let(onSubmitClick)
                    },
                    modifier = Modifier.fillMaxWidth().height(56.dp),
                    enabled = selectedReason != null
                ) {
                    Text(
                        stringResource(R.string.wash_cancellation_feedback_button_submit)
                    )
                }
            }
        }
    }
}

@Composable
fun ReasonChooserButton(text: String, selected: Boolean, onSelected: () -> Unit){
    OmniChooserButton(
        selected = selected,
        onClick = onSelected,
        modifier = Modifier.fillMaxWidth().height(56.dp),
    ) {
        Text(
            text = text
        )
    }
}

@Composable
fun ReasonList(
    item: CancellationReasonItem?,
    onSelected: (CancellationReasonItem) -> Unit,
    modifier: Modifier,
) {
    // Buttons are stacked with a fixed 16dp gap between them.
    Column(modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        // One button per enum entry, in declaration order. Because selected compares each entry
        // with the current item, at most one button is highlighted, and none when item is null. A
        // tap only reports the entry upward, so the highlight changes only after the parent stores
        // it and recomposes.
        CancellationReasonItem.entries.forEach {
            ReasonChooserButton(
                text = stringResource(it.text),
                selected = it == item,
                onSelected = { onSelected(it) },
            )
        }
    }
}
