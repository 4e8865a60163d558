/*
 * Stores a picked country in the held state first, then passes it on to the outer handler.
 */
package phoneauth2

import androidx.compose.runtime.MutableState
import app.countries.CountryInfo

internal class CountrySelectedCallback(
    private val selectedState: MutableState<CountryInfo>,
    private val onSelected: (CountryInfo) -> Unit,
) : (CountryInfo) -> Unit {
    override fun invoke(it: CountryInfo) {
        selectedState.value = it
        onSelected(it)
    }
}
