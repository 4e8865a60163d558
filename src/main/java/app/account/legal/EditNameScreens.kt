package app.account.legal

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import app.ui.content.BottomSheetShape
import app.ui.content.CloseButton
import app.ui.content.TextButton
import app.ui.content.UiStateHandler
import app.ui.content.ValidatedTextField
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypographyLocal
import dk.q8.mobileapp.R
import org.koin.androidx.compose.koinViewModel

/**
 * Reads the view model's name state and wires its handlers into the stateless content below.
 */
@Composable
fun EditNameSheet(
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(),
    viewModel: EditNameViewModel = koinViewModel()
) {
    // Reading .value here subscribes this composable to both name states, so each keystroke
    // recomposes the content with the new text.
    val firstName = viewModel.firstName.value
    val lastName = viewModel.lastName.value

    EditNameContent(
        firstName = firstName,
        lastName = lastName,
        onFirstNameChange = viewModel::onFirstNameChange,
        onLastNameChange = viewModel::onLastNameChange,
        onCloseClick = viewModel::closeBottomSheet,
        onSaveClick = viewModel::saveChanges,
        modifier = modifier,
        paddingValues = paddingValues
    )
    // Reacts to the state of the save request
    UiStateHandler(viewModel.submitState.value, arrayOf(), {})
}

/**
 * Holds no name state of its own; every edit and click goes back out through the callbacks.
 */
@Composable
fun EditNameContent(
    firstName: String,
    lastName: String,
    onFirstNameChange: (String) -> Unit,
    onLastNameChange: (String) -> Unit,
    onCloseClick: () -> Unit,
    onSaveClick: () -> Unit,
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues()
) {
    val scrollState = rememberScrollState()
    Surface(
        modifier = modifier,
        shape = BottomSheetShape
    ) {
        // imePadding lifts the column above the keyboard; the bottom padding is omitted here
        // because the last spacer adds the inset plus 16dp.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .imePadding()
                .padding(start = 32.dp, top = 16.dp, end = 32.dp),
        ) {
            // The 16dp offset moves the button half way into the 32dp end padding.
            CloseButton(
                onClick = onCloseClick,
                modifier = Modifier
                    .align(Alignment.End)
                    .offset(x = 16.dp),
                showBackground = false,
                tint = AppColorsLocal.current.icon
            )
            Text(
                text = stringResource(R.string.edit_name_title),
                style = AppTypographyLocal.current.title
            )
            // Weight gives this column the height left after the close button and title, so only
            // the fields and save button scroll.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(scrollState)
            ) {
                ValidatedTextField(
                    text = firstName,
                    onTextChanged = onFirstNameChange,
                    labelRes = R.string.edit_name_field_first_name,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 64.dp),
                    capitalization = KeyboardCapitalization.Words
                )
                ValidatedTextField(
                    text = lastName,
                    onTextChanged = onLastNameChange,
                    labelRes = R.string.edit_name_field_last_name,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp),
                    capitalization = KeyboardCapitalization.Words
                )
                Spacer(modifier = Modifier.height(16.dp))
                Spacer(modifier = Modifier.weight(1f))
                // Enabled only when both names contain a non-whitespace character; a name of only
                // spaces counts as blank.
                TextButton(
                    onClick = onSaveClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                    enabled = firstName.isNotBlank() && lastName.isNotBlank()
                ) {
                    Text(text = stringResource(R.string.save))
                }
                // Keeps the button clear of the bottom inset
                Spacer(modifier = Modifier.height(paddingValues.calculateBottomPadding() + 16.dp))
            }
        }
    }
}
