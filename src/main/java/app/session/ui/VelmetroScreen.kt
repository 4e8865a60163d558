/*
 * Shows the screen for a fuel session: a cancel section while the session state is idle, and a
 * progress view with a looping animation once a session has loaded. VelmetroRoute reads state from
 * a VelmetroViewModel scoped to the navigation back-stack entry and passes it to VelmetroContent.
 * UiStateContent chooses which branch to draw. Both cancel buttons call the same view model action
 * and are disabled while a confirmation is loading.
 */
package app.session.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.velmetro.VelmetroSession
import app.velmetro.VelmetroStatus
import app.velmetro.presentation.VelmetroViewModel
import app.ui.content.LoadingState
import app.ui.content.OmniOutlineButton
import app.ui.content.UiStateContent
import uistate.UiState
import message.ErrorMessage
import app.ui.theme.AppColorsLocal
import app.ui.theme.LocalTypography
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import dk.q8.mobileapp.R
import java.time.Instant
import org.koin.androidx.compose.koinViewModel
import app.util.AppUtils.Companion.rememberViewModelStoreOwner

// Sample states: an open transaction and a started session.
private val openTransactionState = UiState.IdleState<VelmetroSession>(
    ErrorMessage.ResourceText(R.string.fuel_transaction_open_title),
    ErrorMessage.ResourceText(R.string.fuel_transaction_open_subtitle),
)

/**
 * Instant.now() is evaluated once, when this top-level property is first initialized, not on each
 * recomposition.
 */
private val sessionState = UiState.Loaded(
    VelmetroSession(
        "",
        Instant.now(),
        null,
        VelmetroStatus.OPEN,
        0.0,
        "SEK",
        0.0,
        "LTR",
        "6",
    )
)

/**
 * Stateless, so it can be driven by either sample state above. The caller decides `enabled` and
 * what cancelling does.
 */
@Composable
fun VelmetroContent(
    state: UiState<VelmetroSession>,
    enabled: Boolean,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    // UiStateContent routes an idle state to CancelSection and a loaded session to the progress
    // column. Both branches receive the same modifier.
    UiStateContent(
        state = state,
        modifier = modifier,
        idleContent = { loadingState ->
            CancelSection(
                state = loadingState,
                enabled = enabled,
                onCancel = onCancel
            )
        },
        content = { session ->
            Surface(modifier = modifier, color = AppColorsLocal.current.accent) {
                Column(modifier = Modifier.fillMaxSize()) {
                    // The title's top padding is the caller's top inset plus 80dp, so a 24dp inset
                    // gives 104dp. The pump value from the session is formatted into the title
                    // string.
                    Text(
                        text = stringResource(
                            R.string.fuel_transaction_progress_title,
                            session.pump
                        ),
                        modifier = Modifier.padding(
                            start = 32.dp,
                            top = contentPadding.calculateTopPadding() + 80.dp,
                            end = 32.dp,
                            bottom = 16.dp
                        ),
                        color = Color.White,
                        style = LocalTypography.current.h1,
                    )
                    Text(
                        text = stringResource(R.string.fuel_transaction_progress_subtitle),
                        modifier = Modifier.padding(horizontal = 32.dp),
                        color = Color.White,
                        style = LocalTypography.current.mediumParagraph,
                    )
                    // The 2f and 1f weights split the leftover height 2:1 around the animation.
                    // For example, 300dp of spare height puts 200dp above the animation and 100dp
                    // below it.
                    Spacer(Modifier.weight(2f))
                    ProgressAnimation()
                    Spacer(Modifier.weight(1f))
                    // The loaded view uses a white-on-accent button, which reverses the
                    // accent-on-transparent colours of the idle view's button.
                    OmniOutlineButton(
                        onClick = onCancel,
                        modifier = Modifier
                            .height(44.dp)
                            .align(Alignment.CenterHorizontally),
                        contentColor = Color.White,
                        containerColor = AppColorsLocal.current.accent,
                        enabled = enabled,
                    ) {
                        Text(
                            text = stringResource(R.string.fuel_setup_button_cancel),
                            color = Color.White,
                            style = LocalTypography.current.smallParagraph,
                        )
                    }
                    // The bottom spacer repeats the caller's bottom inset plus a fixed 40dp,
                    // keeping the button clear of system bars.
                    Spacer(Modifier.height(contentPadding.calculateBottomPadding() + 40.dp))
                }
            }
        },
    )
}

/**
 * The view model is looked up through a store owner remembered for this back-stack entry, so it is
 * tied to that entry and not to the activity.
 */
@Composable
fun VelmetroRoute(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    navBackStackEntry: NavBackStackEntry,
    viewModel: VelmetroViewModel = koinViewModel(viewModelStoreOwner = rememberViewModelStoreOwner(navBackStackEntry)),
) {
    // Back navigates to the home screen while the view model allows it.
    BackHandler(viewModel.backHandlerEnabled.value, viewModel::goToHomeScreen)

    // The state and flags are read through `.value`, and `enabled` becomes false only while
    // confirmationState is a Loading state.
    VelmetroContent(
        state = viewModel.fuelTransactionState.value,
        enabled = viewModel.confirmationState.value !is UiState.Loading<*>,
        onCancel = viewModel::cancelVelmetroProcess,
        modifier = modifier,
        contentPadding = contentPadding,
    )
}

/**
 * Unlike VelmetroContent, it takes no contentPadding and pads itself with systemBarsPadding.
 */
@Composable
fun CancelSection(
    state: UiState.IdleState<VelmetroSession>,
    enabled: Boolean,
    onCancel: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize().systemBarsPadding()) {
        // weight(1f) gives the box every bit of height the button does not use, which pushes the
        // button to the bottom.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .weight(1f)
        ) {
            LoadingState(state, false, Modifier.fillMaxWidth())
        }
        // The 40dp bottom padding comes before the height modifier, so the button keeps its 44dp
        // height above that gap.
        OmniOutlineButton(
            onClick = onCancel,
            modifier = Modifier
                .padding(bottom = 40.dp)
                .height(44.dp)
                .align(Alignment.CenterHorizontally),
            contentColor = AppColorsLocal.current.accent,
            containerColor = Color.Transparent,
            enabled = enabled,
        ) {
            Text(
                text = stringResource(R.string.fuel_setup_button_cancel),
                color = AppColorsLocal.current.accent,
                style = LocalTypography.current.smallParagraph,
            )
        }
    }
}

/**
 * Loads the raw Lottie file and fills the width the caller gives it.
 */
@Composable
fun ProgressAnimation() {
    // rememberLottieComposition yields null until the raw resource is parsed, and LottieAnimation
    // draws nothing until then.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.velmetro_progress_lottie)
    )
    // The animation repeats for as long as it is shown.
    val progress by animateLottieCompositionAsState(composition, iterations = LottieConstants.IterateForever)
    // Progress is passed as a lambda, so the animated value is read when drawing and not when
    // composing. Crop fills the full width and may trim the top and bottom of the animation.
    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.Crop,
    )
}
