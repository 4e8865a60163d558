/*
 * Callback that replaces the held country list with each list it receives.
 */
package phoneauth2

import androidx.compose.runtime.MutableState
import app.countries.CountryList

internal class DialerCountriesSetter(
    private val dialerCountriesState: MutableState<CountryList>
) : (CountryList) -> Unit{
    override fun invoke(it: CountryList) {
        dialerCountriesState.value = it
    }
}
