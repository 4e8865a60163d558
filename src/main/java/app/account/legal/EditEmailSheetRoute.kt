package app.account.legal

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import app.navigation.usecase.NavigateUseCaseBase
import app.navigation2.UpDestination
import app.ui.content.BottomSheetShape
import app.ui.content.OmniPrimaryButton
import app.ui.content.placeholderLambda
import app.ui.theme.AppColorsLocal
import app.util.AppUtils
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import reauth.NavigationHolder
import usecase.invokeIn

/**
 * The email sheet: the field prefilled with the stored email, its validation text and the save
 * button. Once the update succeeds (the view model sets UpDestination in NavigationHolder) the
 * sheet closes.
 */
@Composable
internal fun EditEmailSheetRoute(
    paddingValues: State<PaddingValues>,
    // Shared in the settings graph: a re-authentication closes the sheet, then opens it again to retry.
    viewModel: EmailUpdateViewModel = koinViewModel(viewModelStoreOwner = AppUtils.rememberViewModelStoreOwner(LocalViewModelStoreOwner.current as NavBackStackEntry)),
    navigator: NavigateUseCaseBase = koinInject(),
) {
    LaunchedEffect(NavigationHolder.destination) {
        if (NavigationHolder.destination == UpDestination) {
            NavigationHolder.destination = null
            // In the view model's scope: clearing the holder restarts this effect, which would cancel its own.
            navigator.invokeIn(viewModel.viewModelScope, UpDestination)
        }
    }
    Surface(modifier = Modifier.fillMaxWidth(), shape = BottomSheetShape) {
        Column(
            modifier = Modifier
                .imePadding()
                .padding(start = 32.dp, top = 32.dp, end = 32.dp, bottom = paddingValues.value.calculateBottomPadding() + 16.dp)
        ) {
            val error = viewModel.emailError.value.text()
            OutlinedTextField(
                value = viewModel.email.value,
                onValueChange = { viewModel.email.value = it },
                placeholder = placeholderLambda,
                isError = error.isNotBlank(),
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            if (error.isNotBlank()) {
                Text(text = error, color = AppColorsLocal.current.error, modifier = Modifier.padding(top = 4.dp))
            }
            OmniPrimaryButton(
                onClick = viewModel::updateEmail,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp),
                content = EmailSaveButtonHolder.emailSaveButtonLambda,
            )
        }
    }
}
