package addphone

import app.countries.CountryInfo

/**
 * Wrapper for our onItemSelected callback which accepts an index.
 */
class CountryIndexMapper(
    private val countries: List<CountryInfo>,
    private val onItemSelected: (CountryInfo) -> Any
) : (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException when index falls outside countries; nothing here checks
     * bounds.
     */
    override fun invoke(index: Int): Any {
        return onItemSelected(countries[index])
    }
}
