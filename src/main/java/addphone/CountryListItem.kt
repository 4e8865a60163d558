/*
 * Renders one row of a lazy country list, chosen by index. It looks up the country, marks the row
 * as selected when that country equals the chosen one, and draws a divider under it. Tapping the
 * row passes that country to the selection callback through a CountrySelectAction.
 */
package addphone

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.countries.CountryInfo
import app.ui.theme.AppColorsLocal

class CountryListItem(
    private val countries: List<CountryInfo>,
    private val selectedCountry: CountryInfo?,
    private val onCountrySelected: (CountryInfo) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val country = countries[index]
        // The comparison uses CountryInfo equality, so a null selectedCountry leaves every row
        // unselected.
        val isSelected = selectedCountry == country

        SelectedCountryItem(
            isSelected = isSelected,
            country = country,
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .clickable(onClick = remember(onCountrySelected, country) {
                    CountrySelectAction(onCountrySelected, country)
                })
        )
        // Entries with an icon get an indented divider
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = if (country.flag != null) 36.dp else 0.dp),
            color = AppColorsLocal.current.divider
        )
    }
}
