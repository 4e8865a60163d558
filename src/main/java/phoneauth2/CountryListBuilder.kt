package phoneauth2

import androidx.compose.runtime.MutableState
import app.countries.CountryList
import usecase.UseCase

/**
 * Options hook for the loader that installs a success handler bound to the country list state.
 */
internal class CountryListBuilder(
    private val countryState: MutableState<CountryList>
) : (UseCase.Options.Builder) -> Unit {
    override fun invoke(p1: UseCase.Options.Builder) {
        p1.onSuccess = CountrySelectionHandler(countryState)
    }
}
