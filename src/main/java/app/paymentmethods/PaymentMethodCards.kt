/*
 * Renders saved payment methods as a vertically snapping list of cards. methodsList picks a
 * renderer for each method type: card sources go to showMethodCard, and loaded fleet cards go to
 * showBiometryCard with an optional biometry row. Both wrap their card in PaymentCardItem, which
 * adds delete and rename buttons built by iconButton. The caller supplies the callbacks, and each
 * one receives the method it belongs to. The list ends with an add-card button and, when an edit
 * callback is given, an order-card button.
 */
package app.paymentmethods

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import dev.chrisbanes.snapper.ExperimentalSnapperApi
import dev.chrisbanes.snapper.SnapperLayoutInfo
import dev.chrisbanes.snapper.rememberLazyListSnapperLayoutInfo
import dev.chrisbanes.snapper.rememberSnapperFlingBehavior
import dk.q8.mobileapp.R
import payments.model.BiometryEntry as BiometryData
import payment.PaymentMethod
import app.ui.content.OmniOutlineButton as OmniOutlineIconButton
import app.ui.theme.AppColorsLocal
import app.ui.theme.OmniTypography

/**
 * Shows a card-source method, passing an empty lambda as the card's own click handler.
 */
@Composable
fun showMethodCard(
    method: PaymentMethod.CardSource,
    cardModifier: Modifier,
    onDeleteClick: (method: PaymentMethod) -> Unit,
    onRenameClick: (method: PaymentMethod) -> Unit,
) {
    PaymentCardItem(method, onDeleteClick, onRenameClick) {
        CardItem(
            method,
            {},
            cardModifier,
        )
    }
}

/**
 * One generic layout serves every card kind, and both buttons pass the method on as a plain
 * PaymentMethod.
 */
@Composable
fun <PM : PaymentMethod> PaymentCardItem(
    method: PM,
    onDeleteClick: (method: PaymentMethod) -> Unit,
    onRenameClick: (method: PaymentMethod) -> Unit,
    cardView: @Composable ColumnScope.() -> Unit,
) {
    // The 24dp spacing falls between every child that cardView emits and the button row.
    Column(
        modifier = Modifier.padding(
            top = 24.dp,
            bottom = 40.dp,
        ),
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        cardView()
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Both buttons have weight 1f, so they split the row width minus the 8dp gap equally:
            // a 328dp row gives 160dp each.
            iconButton(
                R.string.payment_methods_button_delete,
                R.drawable.ic_delete,
                { onDeleteClick(method) },
                Modifier.weight(1f),
            )
            iconButton(
                R.string.payment_methods_button_rename,
                R.drawable.ic_edit,
                { onRenameClick(method) },
                Modifier.weight(1f),
            )
        }
    }
}

/**
 * A null biometryEnabled hides the biometry row; true or false shows the row with that state.
 */
@Composable
fun showBiometryCard(
    method: PaymentMethod.FleetCardPaymentLoaded,
    biometryEnabled: Boolean?,
    onDisableBiometry: () -> Unit,
    cardModifier: Modifier,
    onDeleteClick: (method: PaymentMethod) -> Unit,
    onRenameClick: (method: PaymentMethod) -> Unit,
) {
    PaymentCardItem(method, onDeleteClick, onRenameClick) {
        val click = FleetCardNoOp
        ShowFleetCard(
            method,
            click,
            cardModifier,
        )
        // The row is emitted inside cardView, so it becomes its own Column child: the 24dp spacing
        // plus its 16dp top padding place it 40dp below the card.
        if (biometryEnabled != null) {
            val modifier = Modifier.fillMaxWidth().padding(top = 16.dp)
            BiometrySettingRow(modifier, onDisableBiometry, biometryEnabled)
        }
    }
}

@OptIn(ExperimentalSnapperApi::class)
@Composable
fun methodsList(
    isBiometryAvailable: Boolean,
    methods: List<PaymentMethod>,
    biometryData: List<BiometryData?>,
    onDeleteClick: (PaymentMethod) -> Unit,
    onRenameClick: (PaymentMethod) -> Unit,
    onAddCardClick: () -> Unit,
    onDisableBiometry: (PaymentMethod) -> Unit,
    modifier: Modifier = Modifier,
    onEditClick: (() -> Unit)? = null,
    listState: LazyListState = rememberLazyListState(),
) {
    val layoutInfo = rememberLazyListSnapperLayoutInfo(listState)
    // A single fling moves at most three items away from where it started
    val snapIndex = remember(3) {
        { _: SnapperLayoutInfo, startIndex: Int, targetIndex: Int ->
            targetIndex.coerceIn(startIndex - 3, startIndex + 3)
        }
    }
    // The snapIndex lambda is remembered under a constant key, so it is built once. With start 5,
    // a fling aiming at 10 lands on 8, and one aiming at 0 lands on 2.
    val flingBehavior = rememberSnapperFlingBehavior(
        layoutInfo = layoutInfo,
        snapIndex = snapIndex,
    )
    // Cards fill the width and are twice as wide as tall, so a 360dp width gives a 180dp height.
    val cardModifier = Modifier.fillMaxWidth().aspectRatio(2f)
    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(vertical = 32.dp),
        verticalArrangement = Arrangement.spacedBy(40.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        flingBehavior = flingBehavior,
    ) {
        // biometryData is matched to methods by position. indexOf returns the first equal element,
        // so equal duplicates share its entry, and a missing entry becomes null through getOrNull.
        items(methods) { method ->
            val biometry = biometryData.getOrNull(methods.indexOf(method))
            // Biometry state is passed only when isBiometryAvailable is true; otherwise null hides
            // the row. Other method types render no content.
            when (method) {
                is PaymentMethod.CardSource -> showMethodCard(
                    method,
                    cardModifier,
                    onDeleteClick,
                    onRenameClick,
                )
                is PaymentMethod.FleetCardPaymentLoaded -> showBiometryCard(
                    method,
                    if (isBiometryAvailable) biometry?.isEnabled else null,
                    PaymentMethodClickAction(onDisableBiometry, method),
                    cardModifier,
                    onDeleteClick,
                    onRenameClick,
                )
                else -> Unit
            }
        }
        // The add-card button always follows the methods, even when the list is empty.
        item {
            AddCardButton(onAddCardClick, cardModifier)
        }
        // The order-card item is added only when onEditClick is not null.
        if (onEditClick != null) {
            item {
                OrderCardButtonItem(onEditClick)
            }
        }
    }
}

@Composable
fun iconButton(
    labelRes: Int,
    iconRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    OmniOutlineIconButton(
        onClick,
        modifier.height(48.dp),
    ) {
        // The icon has no content description; the label beside it names the action.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.padding(end = 8.dp),
            tint = AppColorsLocal.current.primary,
        )
        // Long labels are clipped to one line rather than wrapped.
        Text(
            text = stringResource(labelRes),
            overflow = TextOverflow.Clip,
            maxLines = 1,
            style = OmniTypography.current.button,
        )
    }
}
