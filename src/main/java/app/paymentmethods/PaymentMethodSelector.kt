package app.paymentmethods

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.util.AppUtils
import formatting.LogFlags
import payment.PaymentMethod

@Composable
fun PaymentMethodSelector(availableMethods: List<PaymentMethod>, bankCardRenderer: @Composable (PaymentMethod.CardSource, Modifier) -> Unit, fleetCardRenderer: @Composable (PaymentMethod.FleetCardPaymentLoaded, Modifier) -> Unit, addCardRenderer: @Composable (PaymentMethod.AddCard, Modifier) -> Unit, itemAspectRatio: Float, modifier: Modifier = Modifier, contentPadding: PaddingValues = PaddingValues(), state: LazyListState = rememberLazyListState()) {
    // A ratio of zero or below throws IllegalArgumentException before any layout runs.
    require(itemAspectRatio > 0f) { "itemAspectRatio $itemAspectRatio must be > 0" }
    val scrollHelper = AppUtils.rememberScrollHelper(state)
    // A fling moves at most three items away from the item it started on
    val adaptiveFlingBehavior = LogFlags.rememberFlingBehavior(scrollHelper, remember(3) {
        { _, lastIndex, nextFocusedItem ->
            AppUtils.clampInt(nextFocusedItem, lastIndex - 3, lastIndex + 3)
        }
    })
    // Padding goes on the box, so the constraints seen by fillWidthFraction already exclude it.
    BoxWithConstraints(modifier.padding(contentPadding)) {
        val itemModifier = fillWidthFraction(this, itemAspectRatio)
        LazyColumn(androidx.compose.foundation.layout.g_2.a, state, PaddingValues(bottom = 32.dp), verticalArrangement = Arrangement.spacedBy(16.dp), flingBehavior = adaptiveFlingBehavior, content = FleetCardListBuilder(availableMethods, bankCardRenderer, itemModifier, fleetCardRenderer, addCardRenderer))
    }
}
