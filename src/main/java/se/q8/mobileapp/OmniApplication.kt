/*
 * Sets up process-wide services when the app starts: Firebase, the Shake bug reporter with a
 * header-masking network filter, Timber log trees, the map holders and the Koin dependency graph.
 * After Koin starts, services are pulled from it to refresh the FCM token when needed, launch
 * collectors, attach process lifecycle observers and load Firebase Remote Config. The order is
 * needed because every koin.get depends on startKoin having run first. Collectors run in their own
 * scopes, so onCreate returns without waiting for them. The file log tree is planted last inside
 * its own try, so a failure there only costs file logging.
 */
package se.q8.mobileapp

import account.accountModule
import analytics.analyticsModule
import android.app.Application
import android.content.pm.PackageManager
import androidx.lifecycle.ProcessLifecycleOwner
import auth.authModule
import cache.cacheModule
import cards.cardsModule
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.maps.MapsInitializer
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.syvinor.shake.Shake
import com.syvinor.shake.ShakeScreen
import com.syvinor.shake.form.ShakeEmail
import com.syvinor.shake.form.ShakeForm
import com.syvinor.shake.form.ShakeInspectButton
import app.configuration.ConfigurationCollector
import core.coreModule
import core.networkModule
import dk.q8.mobileapp.R
import events.EventDispatcherHolder
import fcm.TokenListener
import fcm.TokenStore
import filelog.LogToFileTimberTree
import fueling.fuelingModule
import home.homeDataModule
import home.homeDomainModule
import home.homeModule
import home.homeNavigationModule
import home.homeViewModelModule
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import kotlinx.coroutines.launch
import location.locationModule
import logfile.LogFileProvider
import logging2.RemoteLogTree
import logging2.SensitiveKeyMasker
import logging2.ShakeLogTree
import loyalty.loyaltyModule
import app.maintenance.MaintenanceConfigListener
import maps.MapsAlternate
import maps.MapsDefault
import maps.MapsHolder
import migration.MigrationSource
import notifications.notificationsModule
import offers.offersModule
import onboarding.onboardingModule
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.androidx.workmanager.koin.workManagerFactory
import org.koin.core.context.startKoin
import paymentgate.paymentGateModule
import payments.paymentsModule
import app.rating.domain.CollectorInitSuspend
import app.rating.domain.RatingSuccessActionsCollector
import app.rating.domain.initSuccessActions
import receipts.receiptsModule
import app.remoteconfig.ActivateDefaultsCallback
import app.remoteconfig.FetchResultsLogger
import app.remoteconfig.RemoteConfigInitializer
import app.remoteconfig.RemoteConfigRealTimeUpdatesListener
import service.serviceModule
import settings.settingsModule
import stations.stationsModule
import storage.storageModule
import support.supportModule
import timber.log.Timber
import vehicles.vehiclesModule
import wash.washModule

class OmniApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Robolectric, the host here, installs no manifest content providers, so FirebaseInitProvider
        // doesn't run; initializeApp is a no-op where it has.
        FirebaseApp.initializeApp(this)
        // Read once and captured by the network filter below, where header names are matched
        // against it ignoring case.
        val sensitiveKeys = SensitiveKeyMasker.sensitiveKeys

        // The report configuration is changed before Shake.start is called, so these settings are
        // already in place when Shake starts.
        val reportConfiguration = Shake.getReportConfiguration()
        reportConfiguration.defaultScreen = ShakeScreen.NEW
        reportConfiguration.isInvokeShakeOnShakeDeviceEvent = true
        reportConfiguration.isConsoleLogsEnabled = false

        // Create ShakeEmail component.
        val emailComponent = ShakeEmail("Email", initialValue = "", required = false)

        // Add the email component at the first place and set it to the shake form.
        val newComponents = reportConfiguration.shakeForm.components
            .filterNot { it is ShakeInspectButton }
            .toMutableList()
        // The inspect button was removed by filterNot above, so the form becomes the email field
        // followed by the remaining default components in their original order.
        newComponents.add(0, emailComponent)
        // The list is a new mutable copy, so it has to be wrapped in a new ShakeForm and assigned
        // back.
        reportConfiguration.shakeForm = ShakeForm(newComponents)

        // For each captured request, every header whose name equals a sensitive key ignoring case
        // gets the value "***"; for example, if the list holds "X-Key", a header "x-key" is masked
        // and all other headers pass through unchanged.
        Shake.setNetworkRequestsFilter { request ->
            request.requestHeaders = request.requestHeaders.mapValues { (key, value) ->
                if (sensitiveKeys.any { it.equals(key, ignoreCase = true) }) "***" else value
            }
            // The same request object is returned with only its headers map replaced.
            request
        }

        Shake.start(this, getString(R.string.shake_bugs_client_id), getString(R.string.shake_bugs_client_secret))

        // Plant SyviNor Logging Tree
        Timber.plant(ShakeLogTree())

        // Plant RemoteLogging Timber Tree
        Timber.plant(RemoteLogTree())

        Timber.i("Application package is: %s", "com.example.mobileapp")
        Timber.i("Application version name is: %s", "6.4.893")
        Timber.i("Application version code is: %d", 893)

        // Install and update times are epoch milliseconds; they are converted to the device's time
        // zone so the log lines are readable.
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        val installed = Instant.ofEpochMilli(packageInfo.firstInstallTime).atZone(ZoneId.systemDefault())
        val updated = Instant.ofEpochMilli(packageInfo.lastUpdateTime).atZone(ZoneId.systemDefault())
        Timber.i("Application first installed: %s", installed)
        Timber.i("Application last updated: %s", updated)

        MapsHolder.defaultMaps = MapsDefault(this)
        MapsHolder.alternateMaps = MapsAlternate(this)
        // An existing tiles list is kept; a new empty list is set only when none exists yet.
        if (MapsHolder.tiles == null) {
            MapsHolder.tiles = ArrayList()
        }
        val packageManager = packageManager
        try {
            val installDate = packageManager.getPackageInfo(packageName, 0).lastUpdateTime
        } catch (ignored: PackageManager.NameNotFoundException) {
        }
        // Map initialization failures are logged and swallowed so the app still starts; the Play
        // Services catch must come before the Throwable catch.
        try {
            MapsInitializer.initialize(this)
            Timber.i("Did init Google Maps.")
        } catch (exception: GooglePlayServicesNotAvailableException) {
            Timber.e(exception, "Failed to init Google Maps due to missing Play Services.")
        } catch (throwable: Throwable) {
            Timber.e(throwable, "Failed to init Google Maps - swallowing error.")
        }

        // Registers every module globally; all koin.get calls below depend on this, and startKoin
        // throws if a Koin application has already been started.
        val koin = startKoin {
            androidLogger()
            androidContext(this@OmniApplication)
            workManagerFactory()
            modules(
                coreModule,
                networkModule,
                storageModule,
                accountModule,
                stationsModule,
                paymentsModule,
                washModule,
                fuelingModule,
                homeModule,
                homeDataModule,
                homeDomainModule,
                homeViewModelModule,
                homeNavigationModule,
                offersModule,
                loyaltyModule,
                cardsModule,
                receiptsModule,
                settingsModule,
                onboardingModule,
                notificationsModule,
                supportModule,
                vehiclesModule,
                paymentGateModule,
                cacheModule,
                serviceModule,
                authModule,
                analyticsModule,
                locationModule,
            )
        }.koin

        // The token is refetched when none is stored or when its saved timestamp is missing,
        // unreadable or at least 60 days old.
        val tokenStore = koin.get<TokenStore>()
        val tokenHolder = tokenStore.tokenHolder
        // The token is fetched again when missing or older than 60 days.
        val shouldFetchToken = if (tokenHolder.token() != null) {
            val preferences = tokenHolder.preferences
            // The timestamp is stored as a serialized string and parsed with the preferences'
            // objectMapper; a parse failure is logged and treated like a missing timestamp.
            val rawTimestamp = preferences.getString("FCMPreferences.token_timestamp", null)
            val timestamp: Long? = if (rawTimestamp != null) {
                try {
                    preferences.objectMapper.readValue(rawTimestamp, Long::class.javaObjectType)
                } catch (error: Throwable) {
                    Timber.e(error, "Failed to parse raw value as %s", Long::class.javaObjectType.name)
                    null
                }
            } else {
                null
            }
            // A missing timestamp becomes Instant.MIN, which makes the age enormous and forces a
            // fetch.
            val tokenInstant = timestamp?.let { Instant.ofEpochMilli(it) } ?: Instant.MIN
            // toDays truncates, so an age of 59 days and 23 hours counts as 59 and skips the
            // fetch, while exactly 60 days triggers one.
            Duration.between(tokenInstant, Instant.now()).toDays() >= 60L
        } else {
            // No stored token means a fetch always happens.
            true
        }
        if (shouldFetchToken) {
            Timber.d("Fetching FCM token")
            // The fetch is asynchronous; its result goes to a TokenListener built around the same
            // tokenStore.
            FirebaseMessaging.getInstance().token.addOnCompleteListener(TokenListener(tokenStore))
        }

        // Runs on every process start, not only after an upgrade.
        koin.get<MigrationSource>().clearMigrationData()

        val configurationCollector = koin.get<ConfigurationCollector>()
        // launch returns at once, so collection continues in the collector's own scope after
        // onCreate finishes.
        configurationCollector.scope.launch { configurationCollector.collect() }

        val maintenanceConfigListener = koin.get<MaintenanceConfigListener>()
        val resources = resources
        Timber.d("Firestore initialize...")
        val firestoreInstance = FirebaseFirestore.getInstance()
        val collection = resources.getString(R.string.firestore_maintenance_config_collection)
        val document = resources.getString(R.string.firestore_maintenance_config_document)
        // Collection and document names come from string resources; if building the reference
        // throws, the error is logged and maintenanceConfigDocRef keeps its previous value.
        try {
            Timber.d("Firestore referencing collection: %s, document: %s", collection, document)
            maintenanceConfigListener.maintenanceConfigDocRef = firestoreInstance.collection(collection).document(document)
        } catch (e: Exception) {
            Timber.e(e, "Firestore cannot find reference!")
        }
        // The observer is registered even when the document reference could not be set above.
        ProcessLifecycleOwner.get().lifecycle.addObserver(maintenanceConfigListener)

        val eventDispatcherHolder = koin.get<EventDispatcherHolder>()
        // Each tracker from the holder is added to the dispatcher's own listener list, so events
        // dispatched afterwards reach them.
        for (eventTracker in eventDispatcherHolder.listeners) {
            eventDispatcherHolder.dispatcher.listeners.add(eventTracker)
        }

        val remoteConfigInitializer = koin.get<RemoteConfigInitializer>()
        val firebaseRemoteConfig = remoteConfigInitializer.remoteConfig
        // An empty settings block applies the default Remote Config settings.
        firebaseRemoteConfig.setConfigSettingsAsync(remoteConfigSettings { })
        // Defaults are loaded from the XML resource; completion goes to ActivateDefaultsCallback,
        // and success or failure is also logged.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
            .addOnCompleteListener(ActivateDefaultsCallback(remoteConfigInitializer))
            .addOnSuccessListener { result -> Timber.d("$result") }
            .addOnFailureListener { e -> Timber.e(e) }

        // Runs alongside the defaults task above; both are asynchronous, and nothing here forces
        // the defaults to finish first.
        firebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener(FetchResultsLogger(remoteConfigInitializer))
            .addOnSuccessListener { activated -> Timber.d("$activated") }
            .addOnFailureListener { e -> Timber.e(e) }

        val remoteUpdatesListener = koin.get<RemoteConfigRealTimeUpdatesListener>()
        Timber.d("Firebase realtime updates initialize...")
        // Tying the listener to the process lifecycle lets it react to the app moving between
        // foreground and background.
        ProcessLifecycleOwner.get().lifecycle.addObserver(remoteUpdatesListener)

        val ratingSuccessActionsCollector = koin.get<RatingSuccessActionsCollector>()
        // The two coroutines are launched separately in the collector's scope, so their order of
        // execution is not fixed.
        ratingSuccessActionsCollector.scope.launch { ratingSuccessActionsCollector.initSuccessActions() }
        ratingSuccessActionsCollector.scope.launch { CollectorInitSuspend(ratingSuccessActionsCollector)() }

        // Setup logging to file
        try {
            // The lookup sits inside the try, so a missing binding or file error only skips file
            // logging instead of failing startup.
            val logFileProvider = koin.get<LogFileProvider>()
            val defaultLogFile = logFileProvider.getLogFile("app-logs")
            // Planted last, so log lines written earlier in onCreate do not reach the file.
            Timber.plant(LogToFileTimberTree(defaultLogFile))
        } catch (error: Throwable) {
            Timber.e(error, "Failed to plant LogToFileTimberTree!")
        }
        Timber.i("App onCreate() complete.")
    }
}
