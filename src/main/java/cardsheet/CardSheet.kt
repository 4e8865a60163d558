/*
 * Compose sheet that, on tap, logs a card-order event and then opens the order page. It does this
 * through the injected url use case, launched in the sheet's coroutine scope.
 */
package cardsheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.effects.currentTracker
import app.events.CardEvent
import app.ui.content.OmniPrimaryButton
import app.ui.theme.AppTypography
import dk.q8.mobileapp.R
import message.ErrorMessage
import org.koin.compose.koinInject
import usecase.UnitFlowUseCase
import usecase.UrlSource
import usecase.invokeIn

/** The order-card sheet: its title and the card order page, which it opens, logging the entry with its url. */
@Composable
fun CardSheet(modifier: Modifier = Modifier, openUrlUseCase: UnitFlowUseCase = koinInject()) {
    // Read during composition; the same value goes to the tracked event and to the open request.
    val url = stringResource(R.string.payment_methods_order_card_link_url)
    val tracker = currentTracker()
    // Launches from the button run in this scope, which ends when the sheet leaves composition.
    val scope = rememberCoroutineScope()
    Column(modifier = modifier.padding(24.dp)) {
        Text(
            text = stringResource(R.string.payment_methods_button_order_card),
            style = AppTypography.localTypography.current.h3,
        )
        // The event is dispatched before the open is launched, so it is logged whatever the open
        // does.
        OmniPrimaryButton(
            onClick = {
                tracker.dispatch(CardEvent.CardOrderEntered(url))
                openUrlUseCase.invokeIn(scope, UrlSource.GlobalSource(ErrorMessage.PlainErrorMessage(url)))
            },
            modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
        ) {
            Text(stringResource(R.string.payment_methods_order_card_button_open))
        }
    }
}
