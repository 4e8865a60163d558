/*
 * Country lists for the phone sheet. CountryPicker lays out an optional title followed by two
 * lazily built sections, preferred countries and then all countries, in one LazyColumn. The title
 * and each row come from helpers that return functions, which are then applied to the item scope.
 * SelectedCountryItem draws a single row with the flag, the label and a check mark.
 */
package addphone

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.countries.CountryInfo
import app.ui.theme.AppColorsLocal
import app.ui.theme.LocalTypography
import dk.q8.mobileapp.R

/**
 * The preferred countries, then all countries, one row each; a tap picks the row's country.
 */
@Composable
fun CountryPicker(
    selectedCountry: CountryInfo?,
    preferredCountries: List<CountryInfo>,
    countries: List<CountryInfo>,
    onItemSelected: (CountryInfo) -> Unit,
    modifier: Modifier = Modifier,
    showTitle: Boolean = false,
) {
    LazyColumn(modifier = modifier) {
        // TitleItem returns a function of the item scope, so it is invoked with this.
        if (showTitle) item { TitleItem(R.string.add_phone_countries_title)(this) }
        // Each section builds its keys with a mapper that carries its own label, preferred or all.
        // LazyColumn throws on duplicate keys, so the label has to keep a country that appears in
        // both lists distinct.
        items(preferredCountries.size, key = { PrefixLabelMapper("preferred")(preferredCountries[it]) }) {
            // The row builder receives the whole list and is applied to the scope and the index.
            CountryListItem(preferredCountries, selectedCountry, onItemSelected)(this, it)
        }
        items(countries.size, key = { PrefixLabelMapper("all")(countries[it]) }) {
            CountryListItem(countries, selectedCountry, onItemSelected)(this, it)
        }
    }
}

/** A country's flag, name and dialing code, with a check mark when it is the selected one. */
@Composable
fun SelectedCountryItem(isSelected: Boolean, country: CountryInfo, modifier: Modifier = Modifier) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // With no flag resource the image and its 12dp gap are skipped, and the text starts at the
        // row's edge.
        country.flag?.let { Image(painterResource(it), null, Modifier.padding(end = 12.dp).size(24.dp)) }
        // The label has the form name (dialingCode). weight(1f) takes the remaining width, which
        // pushes the check mark to the end.
        Text(
            text = "${country.name} (${country.dialingCode})",
            modifier = Modifier.weight(1f),
            color = AppColorsLocal.current.textPrimary,
            style = LocalTypography.current.mediumParagraph,
        )
        // The check mark is drawn only when isSelected is true.
        if (isSelected) Icon(painterResource(R.drawable.ic_check), null, tint = AppColorsLocal.current.textPrimary)
    }
}
