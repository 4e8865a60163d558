package app.memberid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.login.UserNameText
import account.AccountStatus
import account.DashboardData
import account.SubAccount
import se.q8.mobileapp.features.account.domain.model.CurrentUser
import state.UiState

// Sample users for previews
private val previewCurrentUser =
    CurrentUser(
        accountId = "",
        omniAppId = "",
        firstName = "John",
        lastName = "Doe",
        email = "",
        phone = "",
        qrCode = "ABC123",
        subAccounts = listOf(SubAccount("", "", AccountStatus.ACTIVE, null, null)),
        authToken = "",
        refreshToken = "",
    )

private val previewCurrentUserNoStamps =
    CurrentUser(
        accountId = "",
        omniAppId = "",
        firstName = "John",
        lastName = "Doe",
        email = "",
        phone = "",
        qrCode = null,
        subAccounts = null,
        authToken = "",
        refreshToken = "",
    )

/**
 * Logged-in profile screen: name header, at most one banner, then the menu. The caller decides
 * through the show flags which optional items appear.
 */
@Composable
fun MyProfileLoggedInScreenContent(
    currentUser: CurrentUser,
    onBankClick: () -> Unit,
    onPaymentMethodsClick: () -> Unit,
    onReceiptsClick: () -> Unit,
    onMemberIdClick: () -> Unit,
    onVouchersClick: () -> Unit,
    onMembershipBannerClick: () -> Unit,
    onDashboardBannerClick: () -> Unit,
    showBankItem: Boolean,
    showVouchersItem: Boolean,
    showMemberIdItem: Boolean,
    showMembershipBanner: Boolean,
    showDashboardBanner: Boolean,
    dashboard: UiState<DashboardData>,
    onDashboardRefresh: () -> Unit,
) {
    // The constant key makes this run once each time the content enters composition;
    // recompositions and changes to dashboard do not refresh again.
    LaunchedEffect("refresh-dashboard-resume") {
        onDashboardRefresh()
    }

    // When dashboard carries no data, the menu gets 0 points rather than a null.
    val dashboardPoints = dashboard.data?.points ?: 0

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Chained paddings add up: 16 dp on each side, 16 dp above and 24 dp below the name.
        UserNameText(
            firstName = currentUser.firstName,
            lastName = currentUser.lastName,
            modifier =
                Modifier
                    .padding(top = 16.dp, bottom = 24.dp)
                    .padding(horizontal = 16.dp)
                    .align(Alignment.Start),
        )

        // The same dashboard state feeds the banner card here and the points count in the menu
        // below.
        DashboardBannerSection(
            onMembershipBannerClick = onMembershipBannerClick,
            onDashboardBannerClick = onDashboardBannerClick,
            showMembershipBanner = showMembershipBanner,
            showDashboardBanner = showDashboardBanner,
            dashboard = dashboard,
            modifier = Modifier.padding(horizontal = 16.dp),
        )

        ProfileMenuContent(
            onBankClick = onBankClick,
            onPaymentMethodsClick = onPaymentMethodsClick,
            onReceiptsClick = onReceiptsClick,
            onMemberIdClick = onMemberIdClick,
            onVouchersClick = onVouchersClick,
            dashboardPoints = dashboardPoints,
            showBankItem = showBankItem,
            showVouchersItem = showVouchersItem,
            showMemberIdItem = showMemberIdItem,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, bottom = 128.dp),
        )
    }
}

@Composable
fun DashboardBannerSection(
    onMembershipBannerClick: () -> Unit,
    onDashboardBannerClick: () -> Unit,
    showMembershipBanner: Boolean,
    showDashboardBanner: Boolean,
    dashboard: UiState<DashboardData>,
    modifier: Modifier = Modifier,
) {
    // Only one banner shows: the membership banner wins when both flags are set, and nothing is
    // drawn when neither is.
    when {
        showMembershipBanner -> {
            MembershipBanner(
                onBannerClick = onMembershipBannerClick,
                modifier = modifier,
            )
        }

        showDashboardBanner -> {
            DashboardBannerCard(
                onBannerClick = onDashboardBannerClick,
                dashboard = dashboard,
                modifier = modifier,
            )
        }
    }
}
