/*
 * Builds the root screen: themed content with a bottom-sheet nav host, a bottom navigation menu
 * and a message dialog. OmniApp holds the shared state, which is the nav controller, the message
 * and three readiness flags. It starts long-running effects that feed that state from deep links,
 * push, user and location sources, and it runs the startup handler once all three flags are true.
 * OmniAppMainContent lays out the sheet layout, the scaffold and the nav host, and
 * UpdateInsetsEffect turns padding into the nav host's content padding.
 */
package app.navigation3

import android.net.Uri
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import dk.q8.mobileapp.R
import kotlinx.coroutines.flow.Flow
import androidx.compose.foundation.layout.padding
import app.ui.content.MessageDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import app.location2.LocationProvider
import app.navigation4.NavigationMenu
import app.message.DismissibleMessage
import app.navigation.usecase.DestinationUseCaseBase
import app.navigation.usecase.NavigateUseCaseBase
import org.koin.compose.koinInject
import push.PushManager
import app.ui.theme.AppTheme
import app.ui.theme.LocalAppColors
import app.usecase.BaseMessageUseCase
import app.usecase.BaseUnitUseCase
import phoneauth.CurrentUserStore

/**
 * Root composable. Dependencies default to Koin `koinInject()`. Startup runs once push, user and location
 * have all reported ready.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
@Composable
fun OmniApp(
    deepLinks: Flow<Uri>,
    navigateToDestination: NavigateUseCaseBase = koinInject(),
    destinationUseCase: DestinationUseCaseBase = koinInject(),
    baseUnitUseCase: BaseUnitUseCase = koinInject(),
    baseMessageUseCase: BaseMessageUseCase = koinInject(),
    locationProvider: LocationProvider = koinInject(),
    pushManager: PushManager = koinInject(),
    currentUserStore: CurrentUserStore = koinInject(),
) {
    AppTheme {
        val deepLinkScheme = stringResource(R.string.deep_link_scheme)
        val coroutineScope = rememberCoroutineScope()
        val bottomSheetNavigator = rememberBottomSheetNavigator()
        // The controller is built on the bottom-sheet navigator, and the same navigator is passed
        // to ModalBottomSheetLayout in OmniAppMainContent so that sheet destinations have
        // somewhere to show.
        val navController = rememberNavController(bottomSheetNavigator)
        val systemUiController = rememberSystemUiController()
        val useDarkIcons = !isSystemInDarkTheme()
        // The message is held with plain remember, so it is lost on activity recreation. The
        // readiness flags below use rememberSaveable and survive it.
        val message = remember { mutableStateOf<DismissibleMessage?>(null) }
        val isLocationReady = rememberSaveable { mutableStateOf(false) }
        val isPushReady = rememberSaveable { mutableStateOf(false) }
        val isUserReady = rememberSaveable { mutableStateOf(false) }
        val windowPadding = WindowInsets.systemBars.asPaddingValues()
        val startupHandler = rememberStartupHandler()
        // This is re-created whenever any flag changes, and it is true only when all three are
        // true; for example, true, true, false gives false.
        val allReady = remember(isPushReady.value, isUserReady.value, isLocationReady.value) {
            derivedStateOf { isPushReady.value && isUserReady.value && isLocationReady.value }
        }

        // Makes the system bars transparent, with dark icons in light theme. It re-applies when
        // the theme flips, and there is nothing to undo on dispose.
        DisposableEffect(systemUiController, useDarkIcons) {
            systemUiController.setSystemBarsColor(color = Color.Transparent, darkIcons = useDarkIcons)
            onDispose {}
        }
        // Runs while OmniApp stays composed and restarts only if a different baseUnitUseCase
        // instance arrives. It is handed the message state holder.
        LaunchedEffect(baseUnitUseCase) {
            OmniAppCoroutine(baseUnitUseCase, message).invoke(this)
        }
        // Keyed on the message itself: a new message cancels the pending wait and starts a fresh
        // 5-second timer, after which the message goes to baseMessageUseCase. A null message does
        // nothing.
        LaunchedEffect(message.value) {
            message.value?.let { delay(5.seconds); baseMessageUseCase(it) }
        }
        LaunchedEffect(deepLinks) {
            DeepLinkHandler(deepLinks, navController, navigateToDestination).run()
        }
        // Push readiness follows the push manager's state.
        LaunchedEffect(pushManager) {
            StateFlowCollector(pushManager, isPushReady).run()
        }
        LaunchedEffect(currentUserStore) {
            // The user counts as ready while one is signed in.
            CurrentUserObserver(currentUserStore, isUserReady).run()
        }
        // Keyed on the combined flag, so the startup handler runs each time the flag becomes true.
        // Because the flags are saveable, this can happen again right after recreation.
        LaunchedEffect(allReady.value) {
            if (allReady.value) startupHandler.run()
        }
        // Restarts only if a different provider instance arrives.
        LaunchedEffect(locationProvider) {
            FlowObserver(locationProvider, isLocationReady).run()
        }

        // The dialog follows the main content in this scope, so it draws above it. It is inset
        // 16dp at the sides and 16dp below the status bar. Dismissal launches baseMessageUseCase
        // in the remembered scope because the click callback cannot suspend.
        AppTheme {
            OmniAppMainContent(
                windowPadding = windowPadding,
                navController = navController,
                bottomSheetNavigator = bottomSheetNavigator,
                navigateToDestination = navigateToDestination,
                handleNavigationRequest = destinationUseCase,
                deepLinkScheme = deepLinkScheme,
            )
            // The held message shows over the app until the close icon or the effect above
            // dismisses it.
            MessageDialog(
                visible = message.value != null,
                message = message.value?.message?.asString().orEmpty(),
                onDismiss = { message.value?.let { coroutineScope.launch { baseMessageUseCase(it) } } },
                modifier = Modifier.padding(start = 16.dp, top = windowPadding.calculateTopPadding() + 16.dp, end = 16.dp),
            )
        }
    }
}

/**
 * Places the nav host inside a Scaffold whose bottom bar is the navigation menu, all within a
 * bottom-sheet layout. The scaffold padding reaches the nav host through UpdateInsetsEffect.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
@Composable
fun OmniAppMainContent(
    windowPadding: PaddingValues,
    navController: NavHostController,
    bottomSheetNavigator: BottomSheetNavigator,
    navigateToDestination: NavigateUseCaseBase,
    handleNavigationRequest: DestinationUseCaseBase,
    deepLinkScheme: String,
) {
    // The sheet container is transparent, flat and square-cornered, so sheet destinations supply
    // their own look. The scrim is the theme scrim at 25% alpha.
    ModalBottomSheetLayout(
        bottomSheetNavigator = bottomSheetNavigator,
        sheetShape = RectangleShape,
        sheetElevation = 0.dp,
        sheetBackgroundColor = Color.Transparent,
        scrimColor = LocalAppColors.current.scrim.copy(alpha = 0.25f),
    ) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            bottomBar = {
                val navigationBarsPadding = WindowInsets.navigationBars.asPaddingValues()
                val cornerRadius = 28.dp
                NavigationMenu(
                    navigateToDestination,
                    navController,
                    Modifier
                        .fillMaxWidth()
                        .shadow(0.dp, RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius)),
                    navigationBarsPadding,
                )
            },
        ) { innerPadding ->
            val contentPadding = remember { mutableStateOf(PaddingValues()) }
            // Receives the system-bar padding each time the effect runs.
            val appliedWindowPadding = remember { mutableStateOf(PaddingValues()) }
            // Reruns whenever the scaffold padding changes, such as when the bottom bar is
            // measured. A change to windowPadding alone does not restart it.
            LaunchedEffect(innerPadding) {
                UpdateInsetsEffect(contentPadding, innerPadding, windowPadding, appliedWindowPadding).update()
            }
            // Reading contentPadding.value here makes the nav host recompose after each update. On
            // the first frame the padding is still zero.
            OmniAppNavHost(
                navController = navController,
                handleNavigationRequest = handleNavigationRequest,
                deepLinkScheme = deepLinkScheme,
                contentPadding = contentPadding.value,
            )
        }
    }
}
