/*
 * Supplies the default countries and the full country list, which may fail with IOException.
 */
package phonenumber.countries

import app.countries.CountryInfo
import java.io.IOException

interface CountryRepository {

    fun getDefaultCountries(): List<CountryInfo>

    @Throws(IOException::class)
    fun loadCountries(): List<CountryInfo>
}
