/*
 * Writes each received country list into the held state, so composables reading it recompose.
 */
package app.stations.ui

import androidx.compose.runtime.MutableState
import app.countries.CountryList

class CountrySetter(
    private val countries: MutableState<CountryList>,
) : (CountryList) -> Unit {
    override fun invoke(countryList: CountryList) {
        countries.value = countryList
    }
}
