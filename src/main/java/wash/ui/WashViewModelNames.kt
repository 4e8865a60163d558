package wash.ui

import app.account.usecase.CurrentUserUseCase
import app.location2.LocationProvider
import app.map.source.StationFlow
import app.navigation.usecase.NavigateUseCaseBase
import app.navigation2.Destination
import app.prefs.JsonPreferences
import location.LocationListener
import ui.wash.Product
import uistate.UiState

/*
 * The names WashViewModel and its helpers use for the app's types and callbacks.
 */

/** The device's location permission, observed as it changes. */
typealias CurrentLocationPermissionObserver = StationFlow

/** The signed-in user, null for a guest, observed as it changes. */
typealias CurrentUserObserver = CurrentUserUseCase

/** Where the location permission stands now. */
typealias LocationRepository = LocationProvider

/** The location permission the entry point decides on; null until it is known. */
typealias EntryPointPermission = LocationListener?

/** Callbacks of the offers fetch. */
typealias OffersStartAction = OffersLoadingStarted
typealias OffersSuccessHandler = OffersLoaded
typealias OffersErrorHandler = OffersFailureHandler

/** Callbacks of the purchased products fetch at the entry point. */
internal typealias PurchasedProductsErrorHandler = FetchPurchasedProductsErrorHandler

/** The card of a purchased product, looked up for its detail. */
typealias ProductDetailsSuccessHandler = PaymentMethodResultHandler

/** What names a product's card where the card itself can't be had: its id. */
val Product.displayName: String? get() = cardId

/** The loaded value of this state, or null. */
val <T> UiState<T>.payload: T? get() = valueOrNull()

/** The loaded value of this state, or null. */
fun <T> UiState<T>?.dataOrNull(): T? = valueOrNull()

/** Whether precise or approximate location access is granted. */
val LocationListener?.locationPermissionGranted: Boolean get() = this?.granted == true

/** Navigates to the given destination. */
suspend fun NavigateUseCaseBase.navigate(destination: Destination) = invoke(destination)

/** Stores the value as JSON under the key. */
fun JsonPreferences.put(obj: Any?, key: String) = putJson(obj, key)

/** The location permission the user has given. */
typealias LocationPermission = LocationListener

/** The location permission as it stands now. */
fun LocationProvider.currentLocationPermission(): LocationPermission = updates.value
