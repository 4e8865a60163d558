/*
 * Stores a picked country in the caller's selection state, then sets the caller's visibility flag
 * to false.
 */
package app.stations.ui

import androidx.compose.runtime.MutableState
import app.countries.CountryInfo

class CountrySelectedAction(
    private val selectedCountry: MutableState<CountryInfo>,
    private val visibleState: MutableState<Boolean>,
) : (CountryInfo) -> Unit {
    override fun invoke(countryInfo: CountryInfo) {
        selectedCountry.value = countryInfo

        visibleState.value = false
    }
}
