/*
 * Writes each successfully loaded country list into the given state, through a success callback it
 * attaches to the use case options.
 */
package phoneauth2

import androidx.compose.runtime.MutableState
import app.countries.CountryList
import usecase.UseCase

internal class CountryListBuilder(
    private val countryState: MutableState<CountryList>
) : (UseCase.Options.Builder<CountryList>) -> Unit {
    override fun invoke(p1: UseCase.Options.Builder<CountryList>) {
        p1.onSuccess = DialerCountriesSetter(countryState)
    }
}
