/*
 * Builds the membership sign-up screen and connects its clicks to MembershipViewModel.
 * MembershipScreen only lays out a back icon above MembershipOnboarding and passes every action
 * out as a callback. MembershipRoute supplies those callbacks. Signing up runs the sign-up use
 * case and moves the view model's shared state through start, success and error. The other clicks
 * navigate or open a URL. A ChoiceDialog after the screen reads the same state, so the route
 * recomposes whenever a callback writes it.
 */
package membership

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import onboarding.OnboardingScreen.AboutMembershipRoute
import app.onboarding.MembershipOnboarding
import app.navigation2.UpDestination
import usecase.invokeIn
import usecase.UrlSource
import app.events.LoginEvent
import app.membership.MembershipConsentData
import app.message.DismissibleMessage
import errors.toErrorMessage
import logging.AppLogger
import message.ErrorMessage
import uistate.UiState
import app.ui.content.ChoiceDialog
import app.ui.theme.AppColorsLocal
import dk.q8.mobileapp.R
import org.koin.androidx.compose.koinViewModel

/**
 * Holds no state of its own and passes the four click callbacks straight to the back icon and the
 * onboarding content.
 */
@Composable
fun MembershipScreen(
    onBecomeMemberClick: () -> Unit,
    onAboutMessageClick: () -> Unit,
    onUrlClick: (String) -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues()
) {
    // The background colour comes from the composition-local theme colours, so the screen follows
    // whatever AppColorsLocal provides.
    Surface(
        modifier = modifier,
        color = AppColorsLocal.current.background
    ) {
        // The bottom padding adds the caller's bottom inset to a fixed 16dp, so a 56dp inset gives
        // 72dp and the content stays above any bar the caller reserves space for.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 32.dp,
                    top = 64.dp,
                    end = 32.dp,
                    bottom = contentPadding.calculateBottomPadding() + 16.dp
                ),
            verticalArrangement = Arrangement.Top
        ) {
            // Back button
            Icon(
                painter = painterResource(R.drawable.nav_icon_back),
                contentDescription = null,
                modifier = Modifier.clickable(onClick = onBackClick),
                tint = AppColorsLocal.current.iconTint
            )

            // The fixed 22dp gap separates the back icon from the onboarding content, which starts
            // at the 64dp top padding plus the icon height.
            Spacer(modifier = Modifier.height(22.dp))

            // Onboarding content
            MembershipOnboarding(
                onBecomeMemberClick = onBecomeMemberClick,
                onAboutMessageClick = onAboutMessageClick,
                onUrlClick = onUrlClick
            )
        }
    }
}

/**
 * Gets the view model from Koin unless one is passed in. Every task is launched in viewModelScope,
 * so work still running is cancelled when the view model is cleared. A URL click wraps the raw
 * string as a global URL source and only logs if opening fails. The back and about clicks navigate
 * through membershipApi.
 */
@Composable
fun MembershipRoute(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    viewModel: MembershipViewModel = koinViewModel()
) {

    // Sign-up always sends both consents as true. The state goes to IdleState on start. On success
    // it goes to Empty(null), an analytics event is sent and the screen navigates up. On failure
    // the state goes to Error, and a fixed resource text is joined to the mapped throwable text
    // with ": ". That message is logged and shown as a dismissible message.
    MembershipScreen(
        onBecomeMemberClick = {
            val consent = MembershipConsentData(
                termsAndConditionConsent = true,
                privacyPolicyConsent = true
            )
            viewModel.profileSource.launchAsync(
                scope = viewModel.viewModelScope,
                arg = consent,
                config = {
                    onStart = { viewModel.state.value = UiState.IdleState() }
                    onSuccess = {
                        viewModel.analytics.dispatch(LoginEvent.MembershipActivated)
                        viewModel.state.value = UiState.Empty(null)
                        viewModel.membershipApi.invokeIn(
                            viewModel.viewModelScope,
                            UpDestination
                        )
                    }
                    onError = { throwable ->
                        viewModel.state.value = UiState.Error()
                        val errorMessage = ErrorMessage.CompositeErrorMessage(
                            *arrayOf(
                                ErrorMessage.ResourceText(R.string.onboarding_membership_error_failed),
                                throwable.toErrorMessage(viewModel.errorMapper)
                            ), separator = ": "
                        )
                        AppLogger.logger.e(
                            throwable,
                            "Failed to signUp for membership on profile screen"
                        )
                        viewModel.signUpErrors.invokeIn(
                            viewModel.viewModelScope,
                            DismissibleMessage(errorMessage)
                        )
                    }
                }
            )
        },
        onAboutMessageClick = {
            viewModel.membershipApi.invokeIn(
                viewModel.viewModelScope,
                AboutMembershipRoute
            )
        },
        onUrlClick = { url ->
            val urlSource = UrlSource.GlobalSource(
                url = ErrorMessage.PlainErrorMessage(url)
            )
            viewModel.openUrlUseCase.launchAsync(
                scope = viewModel.viewModelScope,
                arg = urlSource,
                config = {
                    onError = { throwable ->
                        AppLogger.logger.e(throwable, "Failed to open external URL: %s", url)
                    }
                }
            )
        },
        onBackClick = {
            viewModel.membershipApi.invokeIn(
                viewModel.viewModelScope,
                UpDestination
            )
        },
        modifier = modifier,
        contentPadding = contentPadding
    )
    // Gets the current state and no extra states. Dismissing the dialog does nothing, so only a
    // new state value changes what it shows.
    ChoiceDialog(
        state1 = viewModel.state.value,
        states = *emptyArray(),
        onDismissRequest = {}
    )
}
