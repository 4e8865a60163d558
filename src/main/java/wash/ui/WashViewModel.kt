package wash.ui

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.location.LocationPermissionChecker
import logging.AppLogger
import app.navigation2.Destination
import app.navigation2.TabDestination
import app.navigation2.UpDestination
import app.prefs.JsonPreferences
import uistate.UiState
import app.wash.usecase.WashOffersParams
import app.wash.usecase.WashOffersUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import se.q8.mobileapp.features.account.domain.model.CurrentUser
import ui.wash.Product

internal class WashViewModel(
  val navigator: WashNavHelper,
  val purchaseFlow: PurchaseWashProductUseCase,
  val locationPermissionChecker: LocationPermissionChecker,
  val locationPermissionObserver: CurrentLocationPermissionObserver,
  val entryPointRepository: StationRepository,
  val washOffersUseCase: WashOffersUseCase,
  val productDetailNavigator: ProductDetailNavigator,
  val userObserver: CurrentUserObserver,
  val locationRepository: LocationRepository,
  val preferencesStore: JsonPreferences,
  val entryPointRepository2: EntryPointRepository
) : ViewModel() {

  val entryPointState = mutableStateOf<UiState<EntryPointState>?>(null)
  val purchaseState = mutableStateOf<UiState<EntryPointPermission>?>(null)
  val currentUserState = mutableStateOf<CurrentUser?>(null)
  val purchasedProductsState = mutableStateOf<UiState<List<Product>>?>(null)
  val selectedProductState = mutableStateOf<Product?>(null)
  val migrationState = mutableStateOf<UiState<Nothing>?>(null)
  val productDetailState = mutableStateOf<UiState<List<ProductDetail>>?>(null)
  val offersState = mutableStateOf<UiState<List<Offer>>?>(null)

  // Holds true while the migration card has not been dismissed yet.
  val migrationCardDismissed = mutableStateOf(!readDismissMigrationCard())

  /**
   * Permission observing is registered before onStartAsync runs, and onStartAsync reads
   * purchaseState.
   */
  init {
    AppLogger.d("observeLocationPermission(): called")
    locationPermissionObserver.observeLocationPermission(this, LocationPermissionChangedHandler(this))
    coroutineScope.launch {
      onStartAsync()
    }
    userObserver.observeCurrentUser(this, CurrentUserChangedHandler(this))
  }

  private suspend fun onStartAsync() {
    AppLogger.d("Did call onStartAsync() in entry point view model.")
    entryPointState.value = UiState.IdleState()
    // The user lookup runs on the IO dispatcher; state is written after returning to the scope's
    // context.
    val user = withContext(Dispatchers.IO) {
      userObserver.getCurrentUser()
    }
    currentUserState.value = user
    // A signed-in user goes through purchased products. A signed-out user sees offers only with
    // location permission; a null purchaseState counts as no permission.
    if (currentUserState.value != null) {
      observePurchasedProducts()
    } else {
      val hasLocationPermission = purchaseState.value?.payload?.locationPermissionGranted == true
      if (hasLocationPermission) {
        navigateToOffers()
        navigator.navigateToDestination(coroutineScope, WashDestination.WashOffersDestination)
      } else {
        navigator.navigateBack(coroutineScope)
      }
    }
  }

  fun loadProductDetails(product: Product) {
    productDetailNavigator(coroutineScope, product.code) {
      onStart = ProductDetailsStartAction(this@WashViewModel)
      onError = ProductDetailsErrorHandler(this@WashViewModel, product)
      onSuccess = ProductDetailsSuccessHandler(this@WashViewModel, product)
    }
  }

  fun navigateToOffers() {
    entryPointRepository(coroutineScope) {
      onError = OffersErrorHandler(this@WashViewModel)
      onStart = OffersStartAction(this@WashViewModel)
      onSuccess = OffersSuccessHandler(this@WashViewModel)
    }
  }

  fun getPurchasedProducts(): UiState<List<Product>> {
    // Call this only after purchasedProductsState has been set; a null value makes the cast throw.
    return purchasedProductsState.value as UiState<List<Product>>
  }

  fun onBackClick2(currentDestination: WashDestination, shouldGoHome: Boolean) {
    var destination: Destination? = null
    // Going home returns early in effect: destination stays null, so no second navigation happens.
    if (shouldGoHome) {
      AppLogger.i(
        "onBackClick() will return home from %s", currentDestination
      )
      val destination2: Destination = TabDestination.HomeTab
      navigator.navigateToDestination(coroutineScope, destination2)
    } else
      if (currentDestination == WashDestination.PurchasedProductDetailsDestination) {
      destination = WashDestination.ActivePurchasesDestination
    } else
      if (currentDestination == WashDestination.WashProductDetailsDestination) {
      destination = UpDestination
    } else
      if (currentDestination == WashDestination.WashOffersDestination) {
      // Signed-in users return to ActivePurchases only when the loaded list has items.
      destination = if (currentUserState.value == null) {
        UpDestination
      } else {
        val products = getPurchasedProducts().payload
        if (products.isNullOrEmpty()) {
          UpDestination
        } else {
          WashDestination.ActivePurchasesDestination
        }
      }
    } else
      if (currentDestination == WashDestination.LocationPermissionDestination) {
      // This releases the permission request and returns without navigating.
      coroutineScope.launch {
        locationRepository.releaseLocationPermissionRequest()
      }
      return
    } else
      if (currentDestination == WashDestination.ActivePurchasesDestination) {
      destination = UpDestination
    } else {
      // Unsupported destinations are logged and cause no navigation.
      AppLogger.w(
        "Received onBackClick from unsupported destination: %s", currentDestination
      )
      destination = null
    }
    if (destination != null) {
      navigator.navigateToDestination(coroutineScope, destination)
    }
  }

  override fun onCleared() {
    AppLogger.i("Disposing of WashViewModel.")
    WashNavHelper.log("Resetting pending entry point flag to true.")
    // Re-enables the navigator flag so a later entry can take the entry point path again.
    navigator.enabled.set(true)
  }

  fun returnToEntryPoint() {
    AppLogger.d("Returning to entry point via ReEntryPoint destination.")
    navigator.navigateToDestination(coroutineScope, WashDestination.ReEntryPointDestination)
    // Refetching may redirect again to ActivePurchases, WashOffers or back, depending on the
    // result.
    observePurchasedProducts()
    entryPointRepository2.reset()
  }

  fun dismissMigrationCard() {
    // True is stored as dismissed; the state holds the inverse, so false hides the card.
    preferencesStore.put(true, "Wash.DismissMigrationCard")
    migrationCardDismissed.value = false
  }

  fun observePurchasedProducts() {
    washOffersUseCase(coroutineScope, WashOffersParams(null)) {
      onStart = PurchasedProductsStartAction(this@WashViewModel)
      onError = PurchasedProductsErrorHandler(this@WashViewModel)
      // An empty list is never stored in purchasedProductsState; only a non-empty list is stored.
      onSuccess = { products ->
        val hasProducts = products.isNotEmpty()
        val hasLocationPermission = purchaseState.value?.payload?.locationPermissionGranted == true
        if (hasProducts) {
          AppLogger.d("Purchased wash products list is not empty. Redirecting to ActivePurchases.")
          purchasedProductsState.value = UiState.Loaded(products)
          navigator.navigateToDestination(coroutineScope, WashDestination.ActivePurchasesDestination)
        } else if (hasLocationPermission) {
          AppLogger.d("Purchased wash products list is empty. Redirecting to WashOffers.")
          navigateToOffers()
          navigator.navigateToDestination(coroutineScope, WashDestination.WashOffersDestination)
        } else {
          AppLogger.d("Purchased wash products list is empty and no location permission has been granted. Redirecting to LocationRationaleScreen")
          navigator.navigateBack(coroutineScope)
        }
      }
    }
  }

  /**
   * Refreshes the list in place without navigating, unlike observePurchasedProducts.
   */
  fun observeProductUpdates() {
    washOffersUseCase(coroutineScope, WashOffersParams(null)) {
      onStart = ResetPurchasedProductsAction(this@WashViewModel)
      onError = RefreshPurchasedProductsErrorHandler(this@WashViewModel)
      onSuccess = { products ->
        purchasedProductsState.value = UiState.Loaded(products)
        AppLogger.d("Did refresh purchased products.")
      }
    }
  }

  /**
   * A missing key or an unparsable value yields false, so the card is shown; parse errors are
   * logged, not rethrown.
   */
  private fun readDismissMigrationCard(): Boolean {
    var dismissed = false
    val rawValue = preferencesStore.getString("Wash.DismissMigrationCard", null)
    if (rawValue != null) {
      try {
        dismissed = preferencesStore.objectMapper.readValue(rawValue, Boolean::class.javaObjectType)
      } catch (e: Throwable) {
        AppLogger.e(e, "Failed to parse raw value as %s", Boolean::class.javaObjectType.name)
      }
    }
    return dismissed
  }
}
