/*
 * Holds one country's name, ISO code, dialing code and optional flag drawable, and lets it pass
 * through an Android Parcel. Equality and hashing use only isoCode and dialingCode, so entries
 * that differ only in name or flag count as equal. writeToParcel and CountryInfoCreator must keep
 * the same field order: three strings, then a 0/1 marker, then the flag if present.
 */
package app.countries

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.DrawableRes

data class CountryInfo(
    val name: String,
    val isoCode: String,
    val dialingCode: String,
    @DrawableRes val flag: Int?
) : Parcelable {

    /**
     * Name and flag are ignored, so two entries with the same codes but different display names
     * are treated as duplicates.
     */
    override fun equals(other: Any?): Boolean =
        other is CountryInfo && other.isoCode == isoCode && other.dialingCode == dialingCode

    // Must agree with equals, which only compares isoCode and dialingCode
    override fun hashCode(): Int = 31 * isoCode.hashCode() + dialingCode.hashCode()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(isoCode)
        dest.writeString(dialingCode)
        // A leading 0/1 marks whether a flag value follows
        if (flag == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(flag)
        }
    }

    class CountryInfoCreator : Parcelable.Creator<CountryInfo> {
        override fun createFromParcel(parcel: Parcel): CountryInfo {
            // Reads in write order; each !! throws if the parcel holds no string at that position.
            return CountryInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CountryInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<CountryInfo> = CountryInfoCreator()
    }
}
