/*
 * Renders the multi-step onboarding flow in Compose. OnboardingRoute takes the current StepState
 * from a view model and binds that view model's handlers as callbacks. OnboardingContent lays out
 * a header with step progress and an optional skip button above the step body. StepContent picks
 * one screen per OnboardingStep and slides between them. The functions here hold no state of their
 * own: every user action goes back to the view model, and the next step is whatever state it then
 * reports.
 */
package onboarding

import addphone.AddPhoneNumberScreen
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.ui.content.MetricRow
import dk.q8.mobileapp.R
import app.onboarding.MembershipOnboarding
import onboarding2.OnboardingSteps.OnboardingStep
import onboarding2.DefaultStepNavigator.StepState
import app.onboarding2.NameEntry
import ui.onboarding.notifications.PromptNotificationPermission
import org.koin.androidx.compose.koinViewModel
import app.ui.theme.LocalAppColors
import app.ui.theme.LocalAppTypography
import app.onboarding.ui.WelcomeScreen

/**
 * Wraps MetricRow in a Row so that a caller's modifier, such as an alignment inside a Box, can
 * position it. MetricRow receives the total before the current step, along with the theme's
 * primary colour and a fixed light grey.
 */
@Composable
fun StepProgress(
    modifier: Modifier = Modifier,
    currentStep: Int,
    totalSteps: Int,
) {
    Row(modifier = modifier) {
        MetricRow(
            totalSteps,
            currentStep,
            LocalAppColors.current.primary,
            Color(0xFFEBEBEB),
        )
    }
}

/**
 * The Koin view model is scoped to the navigation back-stack entry, so it is shared and kept for
 * as long as that destination stays on the stack. The method references keep OnboardingContent
 * free of view model types. The generic next-step callback is bound to completeOnboarding.
 */
@Composable
fun OnboardingRoute(
    modifier: Modifier = Modifier,
    navBackStackEntry: NavBackStackEntry,
    vm: OnboardingViewModel = koinViewModel(viewModelStoreOwner = navBackStackEntry),
) {
    OnboardingContent(
        step = vm.state.value,
        onMoveToNextStep = vm::completeOnboarding,
        onNameSubmit = vm::saveName,
        onAddPhoneNumber = vm::showPhoneNumberBottomSheet,
        onAllowNotifications = vm::onAllowNotifications,
        onBecomeMember = vm::onBecomeMember,
        onAboutMembership = vm::onAboutMembership,
        onUrlClick = vm::openExternalUrl,
        modifier = modifier,
    )
}

@Composable
fun OnboardingContent(
    step: StepState,
    onMoveToNextStep: () -> Unit,
    onNameSubmit: (String, String) -> Unit,
    onAddPhoneNumber: () -> Unit,
    onAllowNotifications: () -> Unit,
    onBecomeMember: () -> Unit,
    onAboutMembership: () -> Unit,
    onUrlClick: (url: String) -> Unit,
    modifier: Modifier,
) {
    // Only WELCOME is excluded, so allowBack is true on every other step. It is passed as
    // SkipRow's largeButton, which shows the skip button. For example, on NAME_ENTRY allowBack is
    // true and skip appears, while on WELCOME it is hidden.
    val allowBack =
        step.step !in listOf<OnboardingStep>(OnboardingStep.WELCOME)

    Surface(
        modifier = modifier,
        color = LocalAppColors.current.background,
    ) {
        // System-bar insets are applied before fillMaxSize, so the column fills the area left
        // between the bars. The 32dp side padding and 16dp bottom padding then act as inner
        // spacing within it.
        Column(
            modifier = Modifier
                .statusBarsPadding()
                .navigationBarsPadding()
                .fillMaxSize()
                .padding(start = 32.dp, end = 32.dp, bottom = 16.dp),
        ) {
            // Skip routes to onMoveToNextStep, the same callback used by the welcome screen's
            // continue action and by declining notifications.
            SkipRow(
                onMoveToNextStep,
                allowBack,
                step.currentStep,
                step.totalSteps,
            )

            Spacer(
                modifier = Modifier.height(32.dp),
            )

            StepContent(
                step = step.step,
                onNextStep = onMoveToNextStep,
                onNameSubmit = onNameSubmit,
                onAddPhoneNumber = onAddPhoneNumber,
                onAllowNotifications = onAllowNotifications,
                onBecomeMember = onBecomeMember,
                onAboutMembership = onAboutMembership,
                onUrlClick = onUrlClick,
            )
        }
    }
}

@Composable
fun StepContent(
    step: OnboardingStep,
    onNextStep: () -> Unit,
    onNameSubmit: (String, String) -> Unit,
    onAddPhoneNumber: () -> Unit,
    onAllowNotifications: () -> Unit,
    onBecomeMember: () -> Unit,
    onAboutMembership: () -> Unit,
    onUrlClick: (String) -> Unit,
) {
    // The animation is keyed on step, so a new StepState with the same step does not restart the
    // slide. During a transition the outgoing and incoming screens are both composed.
    AnimatedContent(
        targetState = step,
        transitionSpec = {
            // New step slides in from the end while the old one slides out to the start
            slideInHorizontally { fullWidth -> fullWidth } togetherWith
                slideOutHorizontally { fullWidth -> -fullWidth }
        },
    ) { targetStep ->
        when (targetStep) {
            OnboardingStep.WELCOME -> WelcomeScreen(onContinueClick = onNextStep)
            // Only the names reach the view model through onNameSubmit, and this branch wires no
            // separate next-step callback.
            OnboardingStep.NAME_ENTRY -> {
                NameEntry(onNameSubmit = onNameSubmit)
            }

            OnboardingStep.BECOME_MEMBER -> MembershipOnboarding(
                onBecomeMemberClick = onBecomeMember,
                onAboutMessageClick = onAboutMembership,
                onUrlClick = onUrlClick,
            )

            OnboardingStep.ADD_PHONE_NUMBER -> {
                AddPhoneNumberScreen(onAddPhoneNumberClick = onAddPhoneNumber)
            }

            // Declining notifications uses onNextStep, so it takes the same path as skipping.
            OnboardingStep.ALLOW_NOTIFICATIONS -> PromptNotificationPermission(
                onAllowNotifications = onAllowNotifications,
                onDenyNotifications = onNextStep,
            )
        }
    }
}

/**
 * In this fixed 24dp box, progress stays centred whether or not the skip button is drawn, because
 * the button is aligned separately to the end edge rather than sharing a row.
 */
@Composable
fun SkipRow(
    onSkipClick: () -> Unit,
    largeButton: Boolean,
    currentStep: Int,
    totalSteps: Int,
) {
    Box(
        modifier = Modifier
            .height(24.dp)
            .fillMaxWidth(),
    ) {
        StepProgress(
            modifier = Modifier.align(Alignment.Center),
            currentStep = currentStep,
            totalSteps = totalSteps,
        )

        if (largeButton) {
            SkipButton(onClick = onSkipClick, modifier = Modifier.align(Alignment.CenterEnd))
        }
    }
}

/**
 * The clickable modifier covers the whole row, so a tap on either the text or the arrow fires
 * onClick. The icon has no content description because the text already labels the action.
 */
@Composable
fun SkipButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.clickable {
            onClick()
        },
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.onboarding_button_skip),
            modifier = Modifier.padding(end = 8.dp),
            style = LocalAppTypography.current.button,
        )

        Icon(
            painter = painterResource(R.drawable.nav_icon_right_arrow),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = LocalAppColors.current.primary,
        )
    }
}
