package addphone

import app.countries.CountryInfo

/**
 * Builds a label for a country from the [prefix] and the country's code.
 */
class PrefixLabelMapper(private val prefix: String) : (CountryInfo) -> String {
    /**
     * Example: prefix "country" and isoCode "DK" give "country:DK".
     */
    override fun invoke(country: CountryInfo) = "$prefix:${country.isoCode}"
}
