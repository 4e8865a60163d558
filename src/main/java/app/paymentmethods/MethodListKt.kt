package app.paymentmethods

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import payment.PaymentMethod

/**
 * Every row and the add-card button share the same enabled flag and onClick callback, so disabling
 * the list disables adding too.
 */
@Composable
public fun MethodList(
  availableMethods: List<PaymentMethod>,
  modifier: Modifier = Modifier,
  contentPadding: PaddingValues = PaddingValues(),
  listState: LazyListState = rememberLazyListState(),
  enabled: Boolean = true,
  elevation: Float = 0.5f,
  onClick: (PaymentMethod) -> Unit
) {
  PaymentMethodSelector(
    availableMethods,
    contentPadding = contentPadding,
    listState = listState,
    elevation = elevation,
    modifier = modifier,
    getMethodContent = {
      PaymentMethodItemContent(enabled, onClick)
    },
    getCardContent = {
      MethodItemContent(enabled, onClick)
    },
    getCreateMethodButton = { method, itemModifier ->
      AddCardButton(
        { onClick(method) },
        modifier = itemModifier,
        enabled = enabled
      )
    }
  )
}
