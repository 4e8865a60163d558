/*
 * Content lambda for an animation that switches between a country picker and a phone number
 * editor, based on the expanded flag the animation passes in. The selected country, the expanded
 * state and the typed number live in MutableState holders supplied by the caller, so both views
 * read and write the same state. Saving reports the chosen country and number through
 * onItemSelected.
 */
package app.stations.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import addphone.CountryPicker
import addphone.PhoneNumberMainView
import app.countries.CountryInfo
import app.countries.CountryList

class StationAnimatedContent(
    private val content: CountryList,
    private val selection: MutableState<CountryInfo>,
    private val expanded: MutableState<Boolean>,
    private val balance: MutableState<TextFieldValue>,
    private val onItemSelected: (CountryInfo, String) -> Unit,
) : @Composable (AnimatedContentScope, Boolean) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, expanded: Boolean) {
        // The expanded parameter shadows the property, so it alone picks the branch, while
        // this.expanded is the state holder handed to the remembered actions.
        if (expanded) {
            CountryPicker(
                selectedCountry = selection.value,
                preferredCountries = content.preferredCountries,
                countries = content.allCountries,
                onItemSelected = remember(selection, this.expanded) { CountrySelectedAction(selection, this.expanded) },
                modifier = Modifier.fillMaxWidth(),
                true,
            )
        } else {
            // If save gives no country, the current selection is used.
            PhoneNumberMainView(
                country = selection.value,
                phoneNumber = balance.value,
                onPhoneNumberChange = remember(balance) { TextFieldStateUpdater(balance) },
                onChangeCountry = remember(this.expanded) { ShowFlagAction(this.expanded) },
                onSave = { country, number -> onItemSelected(country ?: selection.value, number) },
            )
        }
    }
}
