/*
 * Builds a profile settings screen in Jetpack Compose from tappable rows, each with an icon, a
 * title, a trailing chevron and an optional divider below. ProfileSettingsScreen gets a
 * LegalViewModel and a ShareLogsViewModel from Koin, reads the current user, and turns each view
 * model action into a plain lambda. ProfileSettingsContent wraps the list in a titled, scrollable
 * screen and adds an app version caption. ProfileSettingsList decides which rows appear, based
 * only on whether the user is null.
 */
package app.account.legal

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypography
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import app.ui.content.TitledScreen
import app.ui.content.addLargeSpacer
import app.ui.content.addSpacer
import app.util.AppUtils
import message.ErrorMessage
import logging2.ShareLogsViewModel
import org.koin.androidx.compose.koinViewModel
import se.q8.mobileapp.features.account.domain.model.CurrentUser
import dk.q8.mobileapp.R

/**
 * Emits the rows straight into the caller's column, so the caller's ColumnScope sets their
 * vertical order and the weighted Spacer.
 */
@Composable
fun ColumnScope.ProfileSettingsList(
    user: CurrentUser?,
    onPersonalInfoClick: () -> Unit,
    navigateToPaymentMethods: () -> Unit,
    onMarketingConsentClick: () -> Unit,
    onLegalStuffClick: () -> Unit,
    onLogOutClick: () -> Unit,
    onShareLogs: () -> Unit,
) {
    // Account rows need a signed-in user. With a null user only the legal and share-logs rows
    // appear, so two rows instead of five.
    if (user != null) {
        SettingsRow(
            icon = R.drawable.ic_profile,
            title = R.string.profile_settings_button_edit_profile,
            onClick = onPersonalInfoClick
        )
        SettingsRow(
            icon = R.drawable.ic_wallet,
            title = R.string.payment_methods_title,
            onClick = navigateToPaymentMethods
        )
        SettingsRow(
            icon = R.drawable.ic_consent,
            title = R.string.profile_settings_button_marketing_consent,
            onClick = onMarketingConsentClick
        )
    }
    SettingsRow(
        icon = R.drawable.ic_legal,
        title = R.string.profile_settings_button_legal_stuff,
        onClick = onLegalStuffClick
    )
    SettingsRow(
        icon = R.drawable.ic_arrow_right_action,
        title = R.string.profile_settings_button_share_logs,
        onClick = onShareLogs
    )

    // This weighted Spacer sits between the main rows and the logout row, in the column that
    // ProfileSettingsList is called from.
    Spacer(modifier = Modifier.weight(1.0f))

    // Logout is drawn only for a signed-in user. Its chevron tint is Transparent, so the chevron
    // keeps its space but can't be seen, and no divider is drawn because it is the last row.
    if (user != null) {
        SettingsRow(
            icon = R.drawable.ic_logout,
            title = R.string.profile_settings_button_logout,
            onClick = onLogOutClick,
            iconTint = Color.Transparent,
            showDivider = false
        )
    }
}

/**
 * Draws one full-width row. The whole column, including the divider, is the click target, and the
 * same modifier is applied to the column, the row and the title.
 */
@Composable
fun SettingsRow(
    @DrawableRes icon: Int,
    @StringRes title: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    // tint of the trailing chevron
    iconTint: Color = AppColorsLocal.current.textPrimary,
    showDivider: Boolean = true,
) {
    // Putting clickable on the outer Column makes the tap area cover both the row and its divider.
    Column(modifier = modifier.clickable(onClick = onClick)) {
        Row(
            modifier = modifier.fillMaxWidth().padding(top = 24.dp, bottom = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                tint = AppColorsLocal.current.icon,
            )

            // The title takes the leftover width through weight(1f), which pushes the chevron to
            // the trailing edge.
            Text(
                text = stringResource(title),
                color = AppColorsLocal.current.textPrimary,
                style = AppTypography.current.h3,
                modifier = modifier.weight(1f).padding(start = 24.dp, end = 16.dp)
            )

            Icon(
                painter = painterResource(R.drawable.ic_cheveron_right),
                contentDescription = null,
                tint = iconTint
            )
        }

        // Leaving out the divider keeps the last row from drawing a line under itself.
        if(showDivider) {
            Divider(color = AppColorsLocal.current.divider, thickness = 1.dp)
        }
    }
}

/**
 * The LegalViewModel's store owner comes from LocalViewModelStoreOwner cast to NavBackStackEntry,
 * so this screen must be composed inside a navigation destination, or the cast throws.
 */
@Composable
internal fun ProfileSettingsScreen(modifier: Modifier = Modifier, legalViewModel: LegalViewModel = koinViewModel(viewModelStoreOwner = AppUtils.rememberViewModelStoreOwner(LocalViewModelStoreOwner.current as NavBackStackEntry)), shareLogsViewModel: ShareLogsViewModel = koinViewModel()) {

    // The context is captured during composition and later handed to shareLogs when logs are shared.
    val context = LocalContext.current
    // The user is read once per composition and passed down, so ProfileSettingsList shows or hides
    // rows from this value.
    val currentUser = legalViewModel.currentUser.value

    // Each lambda forwards to a view model call, so ProfileSettingsContent stays free of view
    // models and can be composed with stub callbacks.
    ProfileSettingsContent(
        user = currentUser,
        onPersonalInfoClick = { legalViewModel.navigateToPersonalInfo() },
        navigateToPaymentMethods = { legalViewModel.navigateToPaymentMethods() },
        onLogOutClick =  { legalViewModel.logOut() },
        onLegalStuffClick = { legalViewModel.navigateToLegalStuff() },
        onMarketingConsentClick = { legalViewModel.navigateToMarketingConsent() },
        onBackClick = { legalViewModel.navigateBack() },
        onShareLogs = { shareLogsViewModel.shareLogs(context) },
        modifier = modifier
    )
}

/**
 * The stateless layer: it takes the user and callbacks and places the list and the version caption
 * inside TitledScreen, whose back action is onBackClick.
 */
@Composable
fun ProfileSettingsContent(
    user: CurrentUser?,
    onPersonalInfoClick: () -> Unit,
    navigateToPaymentMethods: () -> Unit,
    onMarketingConsentClick: () -> Unit,
    onLegalStuffClick: () -> Unit,
    onLogOutClick: () -> Unit,
    onShareLogs: () -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The scroll position is remembered across recompositions, so the list keeps its offset when
    // the user changes.
    val scrollState = rememberScrollState()

    TitledScreen(
        modifier = modifier,
        title = ErrorMessage.ResourceText(R.string.profile_settings_title),
        onBackClick = onBackClick
    ) {
        Column(modifier= Modifier.fillMaxSize().verticalScroll(scrollState)) {
            addSpacer()

            ProfileSettingsList(
                user = user,
                onPersonalInfoClick = onPersonalInfoClick,
                navigateToPaymentMethods = navigateToPaymentMethods,
                onLegalStuffClick = onLegalStuffClick,
                onMarketingConsentClick = onMarketingConsentClick,
                onLogOutClick = onLogOutClick,
                onShareLogs = onShareLogs
            )

            // The version text fills a format string resource with the literal passed here as its
            // argument.
            Text(
                text = stringResource(R.string.profile_settings_label_app_version, "6.4.893"),
                color = AppColorsLocal.current.textSecondary,
                style = AppTypography.current.caption,
                modifier = Modifier.padding(start = 0.dp, top = 42.dp, end = 0.dp, bottom = 64.dp)
            )

            // The trailing large spacer adds extra blank space after the version caption at the
            // end of the scrolling column.
            addLargeSpacer()
        }
    }
}
