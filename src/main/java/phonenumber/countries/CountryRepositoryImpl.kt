/*
 * Provides country data for phone number entry. The default countries are rebuilt on each call
 * from localized strings and bundled flags. The full list is parsed from the raw countries JSON
 * resource on first use and then kept in memory, so later calls return that same list.
 */
package phonenumber.countries

import android.content.res.Resources
import com.fasterxml.jackson.databind.ObjectMapper
import app.countries.CountryInfo
import dk.q8.mobileapp.R
import se.q8.mobileapp.features.phonenumber.model.CountryInfoEntity
import java.io.IOException

class CountryRepositoryImpl(
    private val objectMapper: ObjectMapper,
    private val resources: Resources
) : CountryRepository {

    /**
     * Stays null until a load succeeds; a failed parse leaves it null, so the next call retries.
     */
    private var cachedCountries: ArrayList<CountryInfo>? = null

    override fun getDefaultCountries(): List<CountryInfo> = listOf(
        CountryInfo(
            name = resources.getString(R.string.add_phone_countries_list_denmark),
            isoCode = "DK",
            dialingCode = "+45",
            flag = R.drawable.flag_dk
        ),
        CountryInfo(
            name = resources.getString(R.string.add_phone_countries_list_sweden),
            isoCode = "SE",
            dialingCode = "+46",
            flag = R.drawable.flag_se
        )
    )

    @Throws(IOException::class)
    override fun loadCountries(): List<CountryInfo> {
        return cachedCountries ?: run {
            // The use block closes the stream even when Jackson throws. Parse errors are
            // IOException subclasses, so they leave this method as declared.
            val countries: List<CountryInfoEntity> = resources.openRawResource(R.raw.countries).use { stream ->
                objectMapper.readValue(stream, CountryInfoListType())
            }
            // The capacity is preset to the entry count. Loaded countries get no flag drawable,
            // unlike the defaults.
            val resultReference = ArrayList<CountryInfo>(countries.size).apply {
                countries.forEach {
                    CountryInfo(
                        name = it.name,
                        isoCode = it.isoCode,
                        dialingCode = it.dialingCode,
                        flag = null
                    )
                        .let(::add)
                }
            }
            // An empty resource list is cached as well, so the file is never read again.
            cachedCountries = resultReference
            resultReference
        }
    }
}
