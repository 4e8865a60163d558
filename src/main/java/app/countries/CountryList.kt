/*
 * Pairs a preferred-country list with the full country list and parcels both. Each list is written
 * as its size followed by its entries in CountryInfo's parcel layout. The creator reads them back
 * in the same order, so both methods must change together.
 */
package app.countries

import android.os.Parcel
import android.os.Parcelable

class CountryList(
    val preferredCountries: List<CountryInfo>,
    val allCountries: List<CountryInfo>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(preferredCountries.size)
        // Entries carry no separator, so a reader must read the count first to know where this
        // list ends.
        preferredCountries.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(allCountries.size)
        allCountries.forEach { it.writeToParcel(dest, flags) }
    }

    class CountryListCreator : Parcelable.Creator<CountryList> {
        override fun createFromParcel(parcel: Parcel): CountryList {
            val preferredCountriesSize = parcel.readInt()
            val preferredCountries = mutableListOf<CountryInfo>()
            // A size of 0 yields an empty list; a negative size makes repeat run zero times.
            repeat(preferredCountriesSize) {
                preferredCountries.add(CountryInfo.CREATOR.createFromParcel(parcel))
            }

            val allCountriesSize = parcel.readInt()
            val allCountries = mutableListOf<CountryInfo>()
            repeat(allCountriesSize) {
                allCountries.add(CountryInfo.CREATOR.createFromParcel(parcel))
            }

            // Both lists are newly built, not the instances that were written.
            return CountryList(preferredCountries, allCountries)
        }

        override fun newArray(size: Int): Array<CountryList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<CountryList> = CountryListCreator()
    }
}
