/*
 * Hosts the app's single Compose screen and routes incoming intents to deep-link resolution.
 * onCreate installs the splash screen, attaches lifecycle observers, initialises maps and builds
 * the UI from three saveable flags (connectivity, maintenance, minimum supported version), each
 * handed to a collector launched as an effect. Two values derived from those flags decide between
 * the unsupported-version view, the main app and the maintenance state. The launch intent, and
 * every later intent from onNewIntent, is resolved only after migration data has been collected
 * and no account migration is required. Each resume restarts location and push setup.
 */
package se.q8.mobileapp

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenCreated
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import analytics.upload.TdUploadLifecycleObserver
import app.configuration.ConfigurationReadyFlow
import deeplink.DynamicLinkResolver
import app.di4.LocalViewModelStoreOwner as LocalAppViewModelStoreOwner
import kotlinx.coroutines.launch
import app.location2.LocationProvider
import logging.AppLogger
import app.login.AccountViewModel
import app.maintenance.MaintenanceModeChangeNotifier
import migration.MigrationPolicy
import migration.MigrationSource
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import push.PushManager
import app.remoteconfig.DevEnvironmentFlag
import app.remoteconfig.MinimumSupportedAppVersionChangeNotifier
import com.google.android.gms.maps.MapsInitializer
import java.time.Duration
import java.time.Instant

class MainActivity: FragmentActivity() {

    private companion object {
        private const val zeroCode = 0
    }

    /**
     * Koin resolves each injected dependency on first access, not at construction; the
     * synchronized lazy mode makes that first resolution thread-safe.
     */
    internal val deepLinkHandler: DynamicLinkResolver by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    internal val networkState: ConfigurationReadyFlow by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    internal val navigator: MaintenanceModeChangeNotifier by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    internal val preferences: MinimumSupportedAppVersionChangeNotifier by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    internal val settingsStore: DevEnvironmentFlag by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val lifecycleObserver: TdUploadLifecycleObserver by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val sessionManager: MigrationPolicy by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    internal var isFirstLaunch = true
    private val sessionSource: MigrationSource by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.log("MainActivity - onCreate - isRestore=%s", savedInstanceState != null)

        // The splash screen is installed before super.onCreate, as the splash library requires.
        val splashScreen = installSplashScreen()
        val duration = Duration.ofSeconds(5)
        var startTime = Instant.now().minus(duration)
        AppLogger.log("Did install splash screen.")

        splashScreen.setOnExitAnimationListener { splashScreenViewProvider ->
            // Keep the splash view visible for whatever is left of the duration
            val remaining = duration.minus(Duration.between(startTime, Instant.now()))
            window.decorView.postDelayed({ splashScreenViewProvider.remove() }, remaining.toMillis().coerceAtLeast(0))
        }

        // Returning false means the splash is never held on screen while waiting for app state.
        splashScreen.setKeepOnScreenCondition(SplashScreen.KeepOnScreenCondition {
            return@KeepOnScreenCondition false
        })
        super.onCreate(savedInstanceState)

        val authenticationViewModel: AccountViewModel = getViewModel()
        // The view model is scoped to the activity and survives recreation, but each new lifecycle
        // needs the observer added again, so this runs on every onCreate.
        lifecycle.addObserver(authenticationViewModel)
        lifecycle.addObserver(lifecycleObserver)

        val window = window
        // Turns on edge-to-edge drawing, so content can extend behind the system bars and the
        // composables must handle insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Locking on the MapsInitializer class serialises this call with any other code that locks
        // on the same class.
        synchronized(MapsInitializer::class.java) {
            MapsInitializer.initialize(this)
        }

        setContent {
            // rememberSaveable keeps these flags across configuration changes and saved-state
            // restores. The defaults assume online, not in maintenance and on a supported version
            // until a collector writes otherwise.
            val isMaintenanceMode = rememberSaveable { mutableStateOf(false) }
            val isInternetConnected = rememberSaveable { mutableStateOf(true) }
            val isMinimumVersionSupported = rememberSaveable { mutableStateOf(true) }

            // Example: connected and not in maintenance gives true; losing connectivity or
            // entering maintenance gives false.
            val isLoaded = remember(isInternetConnected.value, isMaintenanceMode.value) {
                isInternetConnected.value && !isMaintenanceMode.value
            }
            // True only when online and the version is unsupported. While offline this stays
            // false, even on an unsupported version.
            val shouldRenderLoadingView = remember(isInternetConnected.value, isMaintenanceMode.value, isMinimumVersionSupported.value) {
                isInternetConnected.value && !isMinimumVersionSupported.value
            }

            // Each effect is keyed on an injected singleton that stays the same for the activity's
            // lifetime, so its collector starts once per composition and is cancelled when the
            // composition leaves.
            LaunchedEffect(networkState) {
                LoadingStateCollector(
                    activity = this@MainActivity,
                    loadingState = isInternetConnected,
                ).collect()
            }

            LaunchedEffect(navigator) {
                StatusFlowCollector(
                    activity = this@MainActivity,
                    mapLoadingState = isMaintenanceMode,
                ).collect()
            }

            LaunchedEffect(preferences) {
                VersionCheckCollector(
                    activity = this@MainActivity,
                    state = isMinimumVersionSupported,
                ).collect()
            }

            // Restarts and logs again whenever one of the derived values or the maintenance flag
            // changes.
            LaunchedEffect(shouldRenderLoadingView, isLoaded, isMaintenanceMode.value) {
                AppStateLogger(
                    isRunningUnsupportedVersion = shouldRenderLoadingView,
                    showMainApp = isLoaded,
                    maintenanceState = isMaintenanceMode,
                ).logState()
            }

            // Copies the activity's ViewModel store owner into the app's own composition local, so
            // composables reading that local get the activity scope.
            CompositionLocalProvider(LocalAppViewModelStoreOwner provides LocalViewModelStoreOwner.current) {
                MainAppContent(
                    isRunningUnsupportedVersion = shouldRenderLoadingView,
                    showMainApp = isLoaded,
                    activity = this,
                    maintenanceState = isMaintenanceMode,
                )
            }
        }

        // Only a fresh start resolves the launch intent. After recreation from saved state, the
        // same intent is not handled a second time.
        if (savedInstanceState == null) {
            lifecycleScope.launch {
                // The migration data is collected before the migration check runs, and a required
                // migration suppresses deep-link handling.
                sessionSource.collectData()
                val shouldMigrate2 = sessionManager.shouldMigrateAccount()

                if (shouldMigrate2.not()) {
                    // Resolve the launch intent's deep link bound to the activity's lifecycle
                    this@MainActivity.whenCreated {
                        val intentToProcess = this@MainActivity.intent
                        // The launch intent is resolved with true, while onNewIntent passes false.
                        deepLinkHandler.resolve(intentToProcess, true)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger.log("MainActivity - onDestroy")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        lifecycleScope.launch {
            sessionSource.collectData()
            val shouldMigrate2 = sessionManager.shouldMigrateAccount()

            if (shouldMigrate2) {
                return@launch
            }

            // Resolve the new intent's deep link bound to the activity's lifecycle
            this@MainActivity.whenCreated {
                // Uses the intent parameter rather than the activity's own intent, because
                // onNewIntent does not replace the intent the activity returns.
                deepLinkHandler.resolve(intent, false)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        AppLogger.log("MainActivity - onPause")
    }

    override fun onResume() {
        // Koin is asked for these objects on every resume, and start and initialize run again each
        // time, before super.onResume.
        val locationProvider = get<LocationProvider>()
        locationProvider.start(this)

        val pushManager: PushManager = get()
        pushManager.initialize(activity = this)

        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        AppLogger.log("MainActivity - on start")
    }

    override fun onStop() {
        super.onStop()
        AppLogger.log("MainActivity - onStop")
    }
}
