/*
 * Shows the user's purchased washes on the home screen, with a title row and one card per product,
 * and hides the whole section when the list is empty. doReload fills the list and marks it loaded,
 * and shouldReload then skips later REFRESH reloads. Meanwhile, an update flow collected from init
 * patches single products by id or triggers a full reload. Tapping a product stores it in
 * selectedWash before navigation to the active-wash destination is launched.
 */
package app.home.wash

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import wash.ui.WashDestination
import dk.q8.mobileapp.R
import features.FeatureScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import loading.LoadState
import logging.AppLogger
import app.navigation.usecase.NavigateUseCaseBase
import ui.wash.PurchasedWashProduct
import account.ui.ScreenFeature
import account.ui.ScreenFeature.ReloadReason
import account.ui.TitledActionRow
import updates.PurchasedWashUpdates
import app.wash.usecase.Limit
import app.wash.usecase.WashOffersUseCase

class ActiveWashesHomeScreenFeature(
    scope: FeatureScope,
    private val washRepository: WashOffersUseCase,
    private val navigator: NavigateUseCaseBase,
    private val updateFlow: PurchasedWashUpdates,
) : ScreenFeature(2, scope) {

    /**
     * Compose state, so each replacement of the list recomposes Content.
     */
    private val washes = mutableStateOf<List<PurchasedWashProduct>>(emptyList())
    /**
     * Public state written on each card tap.
     */
    val selectedWash = mutableStateOf<PurchasedWashProduct?>(null)

    // Whether incoming wash updates are applied
    private var observing = true

    init {
        scope.launch {
            // Collection runs in the feature's scope for as long as that scope is active.
            updateFlow.collectLatest(::handleWashUpdate)
        }
    }

    @Composable
    override fun Content(modifier: Modifier) {
        val washes by this.washes
        // With an empty list, which is also the result after an error, nothing is drawn, not even
        // the title row.
        if (washes.isEmpty()) return
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            content = {
                TitledActionRow(
                    title = stringResource(R.string.home_washes_title),
                    actionText = stringResource(R.string.home_washes_button_view_all),
                    onClick = {
                        navigateToWash()
                    },
                )
                for (product in washes) {
                    ProductCard(
                        product = product,
                        onClick = {
                            selectedWash.value = product
                            navigator.launchAsync(scope, WashDestination.ActiveWash)
                        },
                    )
                }
            },
        )
    }

    override suspend fun doReload() {
        observing = true
        // Requests products with Limit(2). The loaded state is set only after the list has been
        // stored.
        val result = washRepository(Limit(2))
        washes.value = result
        loadState.value = LoadState.LOADED
    }

    override fun handleError(cause: Throwable) {
        washes.value = emptyList()
    }

    /**
     * Only the LOADED plus REFRESH case is skipped. For example, LOADED with TRIGGER still
     * reloads, and any reason while not loaded reloads.
     */
    override fun shouldReload(reloadReason: ReloadReason): Boolean {
        return if (loadState.value == LoadState.LOADED && reloadReason == ReloadReason.REFRESH) {
            AppLogger.debug("Will skip reload for non-trigger reason.")
            false
        } else {
            true
        }
    }

    private fun handleWashUpdate(product: PurchasedWashProduct?) {
        if (!observing) {
            return
        }

        // A product with an id replaces the item with the same id and keeps the list order. If no
        // item matches, the list stays the same. A null product or id leads to a TRIGGER reload,
        // which shouldReload never skips.
        if (product?.id != null) {
            AppLogger.info("Will update existing items due to specific subscription change: %s", product)
            washes.value = washes.value.map { if (it.id == product.id) product else it }
        } else {
            AppLogger.debug("Will reload purchased wash products in %s due to notified change.", this)
            reload(ReloadReason.TRIGGER)
        }
    }

    private fun navigateToWash() {
        navigator.launchAsync(scope, WashDestination.EntryPointDestination)
    }
}
