/*
 * Drives the car-wash flow: decides where wash opens, loads purchased products, offers and payment
 * details, and handles back navigation. Each load runs a use case in viewModelScope with start,
 * error and success callbacks, mostly small helper classes, that write to the mutableStateOf
 * fields the UI reads and then navigate. The entry decisions read currentUserState and the
 * locationPermissionGranted flag in purchaseState. On construction it starts observing the
 * location permission and the current user. When cleared it sets the navigator's enabled flag back
 * to true.
 */
package wash.ui

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import logging.AppLogger
import app.navigation2.Destination
import app.navigation2.TabDestination
import app.navigation2.UpDestination
import app.prefs.JsonPreferences
import uistate.UiState
import app.wash.usecase.Limit
import app.wash.usecase.WashOffersUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import se.q8.mobileapp.features.account.domain.model.CurrentUser
import ui.wash.Product
import app.wash.usecase.BuildWashOffersUseCase
import errors.ErrorMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import androidx.lifecycle.viewModelScope
import payment.PaymentMethod
import payments.usecase.PaymentMethodByIdUseCase
import ui.wash.AvailableWashProducts
import updates.PurchasedWashUpdates

/**
 * Go by the calls, not the names: entryPointRepository builds the offers, productDetailNavigator
 * fetches a payment method by card id, and washOffersUseCase supplies the purchased products list.
 */
class WashViewModel(
  val navigator: WashNavHelper,
  val purchaseFlow: ErrorMapper,
  val locationPermissionChecker: PurchasedWashUpdates,
  val locationPermissionObserver: CurrentLocationPermissionObserver,
  val entryPointRepository: BuildWashOffersUseCase,
  val washOffersUseCase: WashOffersUseCase,
  val productDetailNavigator: PaymentMethodByIdUseCase,
  val userObserver: CurrentUserObserver,
  val locationRepository: LocationRepository,
  val preferencesStore: JsonPreferences,
) : ViewModel() {

  val entryPointState = mutableStateOf<UiState<Unit>?>(null)
  /**
   * Only its payload's locationPermissionGranted is read here; a null state, a null payload or
   * false all count as no permission.
   */
  val purchaseState = mutableStateOf<UiState<EntryPointPermission>?>(null)
  val currentUserState = mutableStateOf<CurrentUser?>(null)
  val purchasedProductsState = mutableStateOf<UiState<List<Product>>?>(null)
  val selectedProductState = mutableStateOf<UiState<AvailableWashProducts>?>(null)
  val migrationState = mutableStateOf<UiState<Nothing>?>(null)
  val productDetailState = mutableStateOf<UiState<Product>?>(null)
  val offersState = mutableStateOf<UiState<PaymentMethod>?>(null)

  // Holds true while the migration card has not been dismissed yet.
  val showMigrationCard = mutableStateOf(!readDismissMigrationCard())

  /** The scope the view model's work runs in: its viewModelScope. */
  val coroutineScope: CoroutineScope get() = viewModelScope

  /** Opens the given purchased product's detail: looks up the card it is paid with. */
  fun openProductDetail(product: Product) = loadProductDetails(product)

  /** Fetches the purchased products, then goes on from the entry point to where they lead. */
  fun fetchActiveWashesAndContinueEntryPoint() = observePurchasedProducts()

  /** Fetches the purchased products again in place, without navigating. */
  fun refreshPurchasedWashProducts() = observeProductUpdates()

  /**
   * Runs the entry point: decides from the user and the location permission where wash opens. The
   * entry screen runs it once per view model, while WashNavHelper.runEntryPoint is set.
   */
  suspend fun RunEntryPointCoroutine() = onStartAsync()

  /** Back from a product's detail: home when it was opened from there, otherwise as onBackClick2. */
  fun onBackClick(destination: WashDestination, popUpTo: Boolean) = onBackClick2(destination, popUpTo)

  /** Back from the offers. */
  fun onBackClick() = onBackClick2(WashDestination.WashOffersDestination, false)

  /** Opens how car wash works. */
  fun onHelpClick() = navigator.navigateToDestination(coroutineScope, WashDestination.HowItWorksDestination)

  /** Opens the sheet that picks another card for the product's subscription. */
  fun changePaymentMethod(product: Product) = navigator.navigateToDestination(
    coroutineScope, WashDestination.UpdateSubscriptionPaymentMethodDestination(product.transactionId)
  )

  /** Opens the sheet that confirms cancelling the subscription of the product, which it shows. */
  fun cancelSubscription(product: Product) {
    // Stored before navigating, so productDetailState already holds this product when the cancel
    // destination opens.
    productDetailState.value = UiState.Loaded(product)
    navigator.navigateToDestination(coroutineScope, WashDestination.CancelSubscriptionDestination)
  }

  /** Closes the sheet shown over wash. */
  fun closeBottomSheet() = navigator.navigateToDestination(coroutineScope, UpDestination)

  /** The location permission was granted on the rationale screen: back, then on to the offers. */
  fun onLocationPermissionGranted() {
    // Runs in viewModelScope and receives the launched coroutine's scope as its own.
    coroutineScope.launch { WashLocationGrantedJob(this@WashViewModel).run(this) }
  }

  /**
   * Property initializers above run first, so the observers start with those state fields already
   * created; selectedOffer, declared below this block, is initialized after it.
   */
  init {
    AppLogger.d("observeLocationPermission(): called")
    locationPermissionObserver.invoke(this, WashStateConfigurer(this))
    userObserver.invoke(this, CurrentUserStateBuilder(this))
  }

  /**
   * One value of the user flow is awaited on Dispatchers.IO. A signed-in user leads to the
   * purchased products check. With no user, a granted permission opens the offers, otherwise it
   * navigates back.
   */
  private suspend fun onStartAsync() {
    AppLogger.d("Did call onStartAsync() in entry point view model.")
    entryPointState.value = UiState.IdleState()
    val user = withContext(Dispatchers.IO) {
      userObserver.createFlow(Unit).first()
    }
    currentUserState.value = user
    if (currentUserState.value != null) {
      observePurchasedProducts()
    } else {
      // The == true comparison turns a null state or payload into false.
      val hasLocationPermission = purchaseState.value?.payload?.locationPermissionGranted == true
      if (hasLocationPermission) {
        // The offers load is only started here; navigation to the offers happens at once, without
        // waiting for its result.
        navigateToOffers()
        navigator.navigateToDestination(coroutineScope, WashDestination.WashOffersDestination)
      } else {
        navigator.navigateBack(coroutineScope)
      }
    }
  }

  fun loadProductDetails(product: Product) {
    // A product with a null cardId is looked up with an empty string.
    productDetailNavigator.launchAsync(coroutineScope, product.cardId.orEmpty()) {
      onStart = ProductDetailsStartAction(this@WashViewModel)
      onError = ProductDetailsErrorHandler(this@WashViewModel, product)
      onSuccess = ProductDetailsSuccessHandler(this@WashViewModel, product)
    }
  }

  fun navigateToOffers() {
    entryPointRepository.launchWithConfig(coroutineScope) {
      onError = OffersErrorHandler(this@WashViewModel)
      onStart = OffersStartAction(this@WashViewModel)
      onSuccess = OffersSuccessHandler(this@WashViewModel)
    }
  }

  fun getPurchasedProducts(): UiState<List<Product>> {
    return purchasedProductsState.value as UiState<List<Product>>
  }

  /**
   * shouldGoHome takes precedence and goes straight to the home tab. Otherwise the current
   * destination picks the target. For example, from WashOffersDestination with a signed-in user
   * and a loaded list of two products, the target is ActivePurchasesDestination. With no user, or
   * a null or empty payload, it is UpDestination. Unlisted destinations only log a warning and do
   * not navigate.
   */
  fun onBackClick2(currentDestination: WashDestination, shouldGoHome: Boolean) {
    var destination: Destination? = null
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
      // The rationale screen's back runs in its own coroutine; the return skips the shared
      // navigation step below.
      coroutineScope.launch {
        LocationRationaleBackCoroutine(this@WashViewModel)()
      }
      return
    } else
      if (currentDestination == WashDestination.ActivePurchasesDestination) {
      destination = UpDestination
    } else {
      AppLogger.w(
        "Received onBackClick from unsupported destination: %s", currentDestination
      )
      destination = null
    }
    if (destination != null) {
      navigator.navigateToDestination(coroutineScope, destination)
    }
  }

  /**
   * The log calls navigator.enabled the pending entry point flag; it goes back to true when this
   * view model is disposed.
   */
  override fun onCleared() {
    AppLogger.i("Disposing of WashViewModel.")
    WashNavHelper.log("Resetting pending entry point flag to true.")
    navigator.enabled.set(true)
  }

  fun returnToEntryPoint() {
    AppLogger.d("Returning to entry point via ReEntryPoint destination.")
    navigator.navigateToDestination(coroutineScope, WashDestination.ReEntryPointDestination)
    // The fetch that follows picks the next destination, as on first entry.
    observePurchasedProducts()
  }

  fun dismissMigrationCard() {
    // Writes under the same key readDismissMigrationCard reads, so the card stays hidden for later
    // view models too.
    preferencesStore.put(true, "Wash.DismissMigrationCard")
    showMigrationCard.value = false
  }

  /**
   * The success handler decides where to go. A non-empty list is stored and opens
   * ActivePurchasesDestination. An empty list with the permission granted opens the offers. An
   * empty list without it navigates back. So with zero products purchasedProductsState is left as
   * it was.
   */
  fun observePurchasedProducts() {
    washOffersUseCase.launchAsync(coroutineScope, Limit(null)) {
      onStart = PurchasedProductsStartAction(this@WashViewModel)
      onError = PurchasedProductsErrorHandler(this@WashViewModel)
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

  fun observeProductUpdates() {
    washOffersUseCase.launchAsync(coroutineScope, Limit(null)) {
      onStart = ResetPurchasedProductsAction(this@WashViewModel)
      onError = RefreshPurchasedProductsErrorHandler(this@WashViewModel)
      // Unlike observePurchasedProducts, any list is stored, an empty one too, and nothing is
      // navigated.
      onSuccess = { products ->
        purchasedProductsState.value = UiState.Loaded(products)
        AppLogger.d("Did refresh purchased products.")
      }
    }
  }

  /**
   * The value is kept as a JSON string. A missing key or a value that fails to parse counts as not
   * dismissed, which keeps the migration card shown.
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

  /** The offer whose details are shown, picked from the offers list. */
  val selectedOffer = mutableStateOf<ui.wash.WashProduct?>(null)
}
