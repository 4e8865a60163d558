package addphone

import app.countries.CountryInfo

/**
 * Wrapper for our onSelect callback which accepts no parameters and passes the [country] to [onSelect].
 */
class CountrySelectAction(
    private val onSelect: (CountryInfo) -> Unit,
    private val country: CountryInfo
) : () -> Unit {
    /**
     * Lets clickable take a no-argument action bound to one country.
     */
    override fun invoke() {
        onSelect(country)
    }
}
