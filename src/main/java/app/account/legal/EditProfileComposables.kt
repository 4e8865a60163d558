/*
 * Builds the edit-profile screen in Compose. EditProfileRoute reads the current user from a
 * Koin-supplied ConsentSessionViewModel and turns it into three display strings. It passes them,
 * along with the view model's handlers, to the stateless EditProfileLayout. The layout puts a
 * scrolling column of ProfileField entries under a titled screen with a back action, followed by
 * the delete-account ActionButton. Taps leave the layout only through the passed callbacks, and
 * the only state it keeps is its scroll position.
 */
package app.account.legal

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import dk.q8.mobileapp.R
import message.ErrorMessage
import org.koin.androidx.compose.koinViewModel
import app.ui.content.TextButton
import app.ui.content.TitledScreen
import app.ui.content.addLargeSpacer
import app.ui.theme.LocalAppColors
import app.ui.theme.LocalAppTypography

@Composable
fun EditProfileRoute(
    modifier: Modifier = Modifier,
    viewModel: ConsentSessionViewModel = koinViewModel(),
) {
    // Joins first and last name with one space, so "Ana" and "Berg" give "Ana Berg". Each of the
    // three values falls back to an empty string when there is no current user, so the layout
    // always gets non-null text.
    val name = viewModel.currentUser.value?.let { "${it.firstName} ${it.lastName}" } ?: ""
    val email = viewModel.currentUser.value?.email ?: ""
    val phone = viewModel.currentUser.value?.phone ?: ""
    // Method references hand the view model's handlers straight through, so EditProfileLayout can
    // be driven with plain strings and lambdas without a view model.
    EditProfileLayout(
        name,
        email,
        phone,
        onDeleteAccountClick = viewModel::onDeleteAccountClick,
        onBackClick = viewModel::onBackClick,
        onNameEditClick = viewModel::onNameEditClick,
        onEmailEditClick = viewModel::onEmailEditClick,
        onTelephoneEditClick = viewModel::onTelephoneEditClick,
        modifier = modifier,
    )
}

@Composable
fun EditProfileLayout(
    name: String,
    email: String,
    telephone: String,
    onDeleteAccountClick: () -> Unit,
    onBackClick: () -> Unit,
    onNameEditClick: () -> Unit,
    onEmailEditClick: () -> Unit,
    onTelephoneEditClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // rememberScrollState keeps the scroll offset across recompositions of this layout.
    val scrollState = rememberScrollState()

    TitledScreen(
        title = ErrorMessage.ResourceText(R.string.edit_profile_title),
        onBackClick = onBackClick,
        modifier = modifier,
    ) {
        Column(
            modifier = Modifier.verticalScroll(scrollState),
        ) {
            // Each field gets its own edit callback, and showDivider true draws a line under it to
            // separate it from the next field.
            ProfileField(
                header = stringResource(R.string.edit_profile_field_name),
                value = name,
                onClick = onNameEditClick,
                showDivider = true,
            )
            ProfileField(
                header = stringResource(R.string.edit_profile_field_email),
                value = email,
                onClick = onEmailEditClick,
                showDivider = true,
            )
            // The phone field is the last field, so it gets no divider above the delete button.
            ProfileField(
                header = stringResource(R.string.edit_profile_field_phone_number),
                value = telephone,
                onClick = onTelephoneEditClick,
                showDivider = false,
            )
            Spacer(
                modifier = Modifier.weight(1f),
            )
            // The delete button receives onDeleteAccountClick and gets 64dp of bottom padding, and
            // addLargeSpacer then adds further space beneath it.
            ActionButton(
                modifier = Modifier.padding(bottom = 64.dp),
                onClick = onDeleteAccountClick,
            )
            addLargeSpacer()
        }
    }
}

@Composable
fun ProfileField(
    header: String,
    value: String,
    onClick: (() -> Unit)? = null,
    showDivider: Boolean,
) {
    // The header and the edit link share the label style, so the two texts match in the row.
    val fieldHeaderStyle = LocalAppTypography.current.label
    val fieldStyle = LocalAppTypography.current.body
    Column(
        modifier =
            Modifier
                .fillMaxWidth(),
    ) {
        Row(
            modifier =
                Modifier
                    .padding(top = 24.dp),
        ) {
            // alignByBaseline lines the header up with the edit link's text baseline, and the 8dp
            // end padding keeps the two apart.
            Text(
                text = header,
                modifier =
                    Modifier
                        .alignByBaseline()
                        .padding(end = 8.dp),
                style = fieldHeaderStyle,
            )
            // The edit link appears only when a callback is given, so the default null shows a
            // read-only field. Every call in EditProfileLayout passes one.
            if (onClick != null) {
                Text(
                    text = stringResource(R.string.edit_profile_button_edit),
                    modifier =
                        Modifier
                            .clickable(onClick = onClick),
                    textDecoration = TextDecoration.Underline,
                    style = fieldHeaderStyle,
                )
            }
        }

        // The value sits 8dp below the header row and 24dp above the optional divider, and an
        // empty value still keeps this spacing.
        Text(
            text = value,
            modifier =
                Modifier
                    .padding(
                        top = 8.dp,
                        bottom = 24.dp,
                    ),
            style = fieldStyle,
        )

        if (showDivider) {
            Divider(color = LocalAppColors.current.divider)
        }
    }
}

@Composable
fun ActionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is extended with a fixed 48dp height, and the button's content comes
    // from DeleteProfileButtonHolder.
    TextButton(
        onClick = onClick,
        modifier = modifier.height(48.dp),
        content = DeleteProfileButtonHolder.deleteProfileButtonLambda,
    )
}
