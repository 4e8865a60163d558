/*
 * Shows a scrollable onboarding form that collects a first and last name and passes both to
 * onNameSubmit when the save button is tapped. The two values live in rememberSaveable state, so
 * they survive recreation such as rotation. Each ValidatedTextField writes its edits back through
 * its onTextChanged lambda. The button stays disabled until both values contain a non-whitespace
 * character, and its label comes from SaveButtonSingletons.
 */
package app.onboarding2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.ui.content.OmniPrimaryButton
import app.ui.content.ValidatedTextField
import app.ui.theme.LocalTypography
import dk.q8.mobileapp.R
import androidx.compose.ui.res.stringResource

@Composable
fun NameEntry(
    onNameSubmit: (String, String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The state is declared inside the Column content, so it belongs to this composable's call
        // site and starts as empty strings.
        var firstName by rememberSaveable { mutableStateOf("") }
        var lastName by rememberSaveable { mutableStateOf("") }

        app.ui.compose.Text(
            text = stringResource(R.string.onboarding_name_title),
            style = LocalTypography.current.title,
        )

        app.ui.compose.Text(
            text = stringResource(R.string.onboarding_name_subtitle),
            style = LocalTypography.current.mediumParagraph,
        )

        ValidatedTextField(
            text = firstName,
            onTextChanged = { firstName = it },
            labelRes = R.string.edit_name_field_first_name,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
        )

        ValidatedTextField(
            text = lastName,
            onTextChanged = { lastName = it },
            labelRes = R.string.edit_name_field_last_name,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            imeAction = ImeAction.Done
        )

        Spacer(modifier = Modifier.height(16.dp))

        Spacer(modifier = Modifier.weight(1f))

        // isNotBlank rejects empty and whitespace-only text: for example "  " and "Smith" gives
        // false, so the button stays disabled.
        val enabled = firstName.isNotBlank() && lastName.isNotBlank()

        OmniPrimaryButton(
            onClick = {
                onNameSubmit(firstName, lastName)
            },
            modifier = Modifier
                .fillMaxWidth()
                .requiredHeight(56.dp),
            enabled = enabled,
            content = SaveButtonSingletons.saveButtonContent
        )
    }
}
