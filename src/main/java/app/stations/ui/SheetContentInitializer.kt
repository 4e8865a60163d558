/*
 * Configures use-case options so a successful country-list result is written into the given state
 * through a CountrySetter.
 */
package app.stations.ui

import androidx.compose.runtime.MutableState
import app.countries.CountryList
import usecase.UseCase

class SheetContentInitializer(
    private val countries: MutableState<CountryList>,
) : (UseCase.Options.Builder<CountryList>) -> Unit {
    override fun invoke(builder: UseCase.Options.Builder<CountryList>) {
        builder.onSuccess = CountrySetter(countries)
    }
}
