/*
 * Builds the account profile screen in Compose. ProfileScreen reads the current user, the session
 * user and the dashboard state from view models. It passes them, along with callbacks bound to
 * view model methods, into ProfileContent, which holds no state of its own. ProfileContent lays
 * out a scrolling column with a top bar, followed by either a logged-out prompt or the logged-in
 * content, and places a customer service button at the bottom of the same box. ProfileTopBar shows
 * the title and a settings button, and UserNameText renders a first and last name as one line.
 */
package app.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypography
import app.ui.content.IconBadgeButton
import uistate.UiState
import app.auth.ProfileNotLoggedIn
import account.DashboardData
import app.memberid.MyProfileLoggedInScreenContent
import dk.q8.mobileapp.R
import org.koin.androidx.compose.koinViewModel
import se.q8.mobileapp.features.account.domain.model.CurrentUser

/**
 * accountViewModel defaults to the same instance as viewModel, so the dashboard state and the
 * rolling-model callback come from that one view model unless a caller passes a separate one. The
 * membership banner flag comes from a separate SessionViewModel instead.
 */
@Composable
fun ProfileScreen(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    viewModel: AccountViewModel = koinViewModel(),
    accountViewModel: AccountViewModel = viewModel,
    sessionViewModel: SessionViewModel = koinViewModel()
) {
    // A null user here is what makes ProfileContent show the logged-out prompt instead of the
    // profile content.
    val currentUser = viewModel.currentUser.value

    // The banner (an invitation to become a member) shows only when the session user exists and
    // is not yet an OK member.
    val showBanner = sessionViewModel.currentUser.value?.isOkMember() == false

    // The flags for refreshing, spinner, bank link and vouchers are fixed to false here, so the
    // bank and voucher items reach the logged-in content as hidden whatever the account holds.
    ProfileContent(
        user = currentUser,
        onLogInClick = viewModel::navigateToLogIn,
        onSignUpClick = viewModel::navigateToSignUp,
        onSettingsClick = viewModel::navigateToSettings,
        onReceiptsClick = viewModel::navigateToHistory,
        onBankClick = viewModel::navigateToBank,
        onVouchersClick = viewModel::navigateToVouchers,
        onMemberIdClick = viewModel::showMemberIdBottomSheet,
        onMembershipBannerClick = viewModel::navigateToMembership,
        onDashboardBannerClick = accountViewModel::navigateToRollingModelHowTo,
        onPaymentMethodsClick = viewModel::navigateToPaymentMethods,
        isRefreshing = false,
        showSpinner = false,
        showBanner = showBanner,
        showBankLink = false,
        showVouchers = false,
        dashboard = accountViewModel.dashboard.value,
        onDashboardRefresh = accountViewModel::fetchDashboard,
        onCallSupportClick = viewModel::navigateToSupport,
        modifier = modifier,
        contentPadding = contentPadding,
    )
}

/**
 * Every value and action arrives as a parameter, so this layout can be driven with fixed data,
 * without any view model.
 */
@Composable
fun ProfileContent(
    user: CurrentUser?,
    onLogInClick: () -> Unit,
    onSignUpClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onReceiptsClick: () -> Unit,
    onBankClick: () -> Unit,
    onVouchersClick: () -> Unit,
    onMemberIdClick: () -> Unit,
    onMembershipBannerClick: () -> Unit,
    onDashboardBannerClick: () -> Unit,
    onPaymentMethodsClick: () -> Unit,
    isRefreshing: Boolean = false,
    showSpinner: Boolean = false,
    showBanner: Boolean = false,
    showBankLink: Boolean = false,
    showVouchers: Boolean = false,
    dashboard: UiState<DashboardData>,
    onDashboardRefresh: () -> Unit,
    onCallSupportClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    // The scroll state is remembered, so the scroll position survives recomposition instead of
    // resetting to the top.
    val scrollState = rememberScrollState()
    Surface(
        modifier = modifier.fillMaxSize(),
        color = AppColorsLocal.current.background,
    ) {
        // The top inset is a fixed 80dp, while the bottom inset comes from the caller's
        // contentPadding. For example, a bottom padding of 56dp from the caller lifts both the
        // column and the customer service button by 56dp.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 80.dp, bottom = contentPadding.calculateBottomPadding()),
        ) {
            // The column fills the whole box and is the only part that scrolls, so anything placed
            // in the box after it stays put and draws over it.
            Column(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .fillMaxSize()
                    .verticalScroll(scrollState),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                ProfileTopBar(onSettingsClick = onSettingsClick)
                if (user == null) {
                    // The prompt gets 16dp side padding and an extra 124dp below it, inside the
                    // scrolling column that the customer service button overlays.
                    ProfileNotLoggedIn(
                        onLogInClick = onLogInClick,
                        onSignUpClick = onSignUpClick,
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 124.dp),
                    )
                } else {
                    // The member ID item is always shown. The dashboard banner depends on this
                    // user being an OK member, while the membership banner follows the caller's
                    // showBanner flag, which ProfileScreen takes from the session user.
                    MyProfileLoggedInScreenContent(
                        currentUser = user,
                        onReceiptsClick = onReceiptsClick,
                        onBankClick = onBankClick,
                        onVouchersClick = onVouchersClick,
                        onMemberIdClick = onMemberIdClick,
                        onMembershipBannerClick = onMembershipBannerClick,
                        onDashboardBannerClick = onDashboardBannerClick,
                        onPaymentMethodsClick = onPaymentMethodsClick,
                        showBankItem = showBankLink,
                        showVouchersItem = showVouchers,
                        showMemberIdItem = true,
                        showMembershipBanner = showBanner,
                        showDashboardBanner = user.isOkMember(),
                        dashboard = dashboard,
                        onDashboardRefresh = onDashboardRefresh,
                    )
                }
            }
            // It is declared after the column, so it draws on top of it, anchored 28dp above the
            // bottom edge of the box and centred horizontally.
            CustomerServiceButton(
                modifier = Modifier
                    .padding(bottom = 28.dp)
                    .align(Alignment.BottomCenter),
                onClick = onCallSupportClick,
            )
        }
    }
}

@Composable
fun ProfileTopBar(
    onSettingsClick: () -> Unit
) {
    Row(
        modifier = Modifier.padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the title all the width the settings button does not use, which pushes
        // the button to the end of the row.
        Text(
            text = stringResource(id = R.string.profile_title),
            modifier = Modifier.weight(1f),
            style = AppTypography.current.h1,
        )

        IconBadgeButton.iconBadgeButton(
            painter = painterResource(id = R.drawable.ic_settings),
            contentDescription = null,
            onClick = onSettingsClick,
            padding = 48.dp,
            iconPadding = 24.dp,
        )
    }
}

@Composable
fun UserNameText(firstName: String, lastName: String, modifier: Modifier) {
    // The names are joined with one space and are not trimmed, so an empty first name with a last
    // name of "Berg" renders as " Berg", with a leading space.
    Text(
        text = "$firstName $lastName",
        modifier = modifier,
        color = AppColorsLocal.current.text,
        style = AppTypography.current.title,
    )
}
